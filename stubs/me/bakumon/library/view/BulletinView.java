/*
 * Stand-in for BulletinView (me.bakumon.library.view.BulletinView; not served by any registry):
 * only the listener that the code implements is called, so the view holds only that.
 */
package me.bakumon.library.view;

public class BulletinView {

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }
}
