/*
 * Callback through which a selected integer tag is passed on.
 */
package app.live.listener;

public interface TagListener {

    void onTagSelected(int tag);

}
