package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityActivitiesDTO implements Serializable {
    @SerializedName("chat")
    private int chat;
    @SerializedName("forum")
    private int forum;
    @SerializedName("quiz")
    private int quiz;
    @SerializedName("file")
    private int file;
    @SerializedName("url")
    private int url;
    @SerializedName("article")
    private int article;
    @SerializedName("discussions")
    private int discussions;
    @SerializedName("participant")
    private int participant;
    @SerializedName("events")
    private int events;
    @SerializedName("assignment")
    private int assignment;

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public int getForum() {
        return forum;
    }

    public void setForum(int forum) {
        this.forum = forum;
    }

    public int getQuiz() {
        return quiz;
    }

    public void setQuiz(int quiz) {
        this.quiz = quiz;
    }

    public int getFile() {
        return file;
    }

    public void setFile(int file) {
        this.file = file;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public int getArticle() {
        return article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public int getDiscussions() {
        return discussions;
    }

    public void setDiscussions(int discussions) {
        this.discussions = discussions;
    }

    public int getParticipant() {
        return participant;
    }

    public void setParticipant(int participant) {
        this.participant = participant;
    }

    public int getEvents() {
        return events;
    }

    public void setEvents(int events) {
        this.events = events;
    }

    public int getAssignment() {
        return assignment;
    }
}
