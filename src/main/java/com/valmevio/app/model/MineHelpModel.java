package com.valmevio.app.model;

/**
 * One help centre entry: a question, its answer, and whether the answer is shown.
 */
public class MineHelpModel {
    private String question;
    private String answer;
    private boolean isopen;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }
}
