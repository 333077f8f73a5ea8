package com.dorvibex.ghosted.models;

// One message of a dialog and who sent it
public class Message {
    private final User user;
    private final String text;

    public Message(User user, String text) {
        this.user = user;
        this.text = text;
    }

    public User getUser() {
        return user;
    }

    public String getText() {
        return text;
    }
}
