package com.quarinia.panoslicepro.data.converters;

/**
 * The app's name for obscura's Uri serializer: writes a Uri as its string; UriDeserializer reads it back.
 */
public class UriSerializer extends com.quarinia.obscura.utils.common.UriSerializer {
}
