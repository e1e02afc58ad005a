#!/bin/bash
# Unpacks the AARs (copied by maven-dependency-plugin to target/aar-files), puts their classes on the
# class path (target/classes), runs Debian's aapt to make R.java and the resource apk, and writes
# Robolectric's test_config.properties.  usage: android-prep.sh <app package>
# R_OUT (default target/generated-sources/r) and APK (default target/resources.ap_) let a check build elsewhere.
set -euo pipefail
PKG=$1
B=${BASEDIR:-$(pwd)}; T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
R_OUT=${R_OUT:-$T/generated-sources/r}; APK=${APK:-$T/resources.ap_}
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
rm -rf "$R_OUT"; mkdir -p "$R_OUT"
RES_ARGS=(); PKGS=(com.quarinia.obscura androidx.databinding.library)
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/*' -d "$T/classes" > /dev/null 2>&1 || [ $? -eq 11 ]; }
    done
    if [ -d "$d/res" ]; then
      # aapt (v1) fixups for AAR resources written for aapt2
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
      # aapt (v1) wants forward id references declared: @id/x -> @+id/x
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES_ARGS[@]}" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J "$R_OUT" -F "$APK"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
