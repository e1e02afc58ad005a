/*
 * Binds a heading title into a group row of an expandable list and turns the row's arrow icon half
 * a turn whenever the group expands or collapses.
 */
package com.quarinia.panoslicepro.ui.faq;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinia.panoslicepro.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class HeadingViewHolder extends GroupViewHolder {

    private TextView head;
    private ImageView arrow;

    public HeadingViewHolder(View itemView) {
        super(itemView);
        head = (TextView) itemView.findViewById(R.id.textView);
        arrow = (ImageView) itemView.findViewById(R.id.arr);
    }

    public void bind(Heading heading){

        head.setText(heading.getTitle());
    }


    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    private void animateExpand() {

        // Rotates from 360 to 180 degrees around the image centre over 300 ms. setFillAfter keeps
        // the arrow at 180 afterwards, so it stays flipped while the group is open.
        RotateAnimation rotate = new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    private void animateCollapse() {

        // Reverses the expand rotation, from 180 back to 360, which leaves the arrow in its
        // starting orientation.
        RotateAnimation rotate = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

}
