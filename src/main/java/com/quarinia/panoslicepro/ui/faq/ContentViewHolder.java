/*
 * Binds one Content answer to a child row. The constructor looks up the title, text and image
 * views once per row, and each bind writes that answer's two strings into them.
 */
package com.quarinia.panoslicepro.ui.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinia.panoslicepro.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

/**
 * Row for one answer under an open heading.
 */
public class ContentViewHolder extends ChildViewHolder {

    private final TextView title;
    private final TextView text;
    private final ImageView image;

    public ContentViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.contentTitle);
        text = itemView.findViewById(R.id.contentText);
        image = itemView.findViewById(R.id.contentImage);
    }

    public void bind(Content content) {
        title.setText(content.getTitle());
        text.setText(content.getText());
        // The answer's int is used as a drawable resource id.
        image.setImageResource(content.getImage());
    }
}
