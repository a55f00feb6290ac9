/*
 * A callback that receives the key string of the emoticon the user picked.
 */
package emotion.listener;

public interface EmotionSelectListener {
    void onEmotionSelected(String key);
}
