package com.example.marketvertify.model;

/** Client-side selectable tab: an option id, its label and whether it is checked. */
public class QuestionTabBean {
    private int id;
    private String result;
    private boolean isCheck;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public boolean getIsCheck() { return isCheck; }
    public void setIsCheck(boolean isCheck) { this.isCheck = isCheck; }
}
