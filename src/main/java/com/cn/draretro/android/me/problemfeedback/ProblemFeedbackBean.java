package com.cn.draretro.android.me.problemfeedback;

/**
 * One common question of the problem-feedback page: title and answer text.
 */
public class ProblemFeedbackBean {
    private String title;
    private String content;

    public ProblemFeedbackBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
