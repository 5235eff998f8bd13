/*
 * Callbacks a question view reports answers through, each carrying the question id string and the
 * index of the chosen option.
 */
package com.cyrevan.naren.view.position;

public interface AnswerListener {
    public abstract void onAnswerMutilChoice(String s, int i, boolean flag);

    public abstract void onAnswerMutilSeekbar(String s, int i, String s1);

    public abstract void onAnswerSingleButton(String s, int i);

    public abstract void onAnswerSingleChoice(String s, int i);
}
