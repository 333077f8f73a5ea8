package com.dorvibex.ghosted.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation, known by its title: the name is also its id.
 */
public class Dialog implements b.p.a.c.d.a {
    private final String name;
    private final String photo;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;

    public Dialog(String name, String photo) {
        this.name = name;
        this.photo = photo;
    }

    @Override
    public String getId() {
        return name;
    }

    @Override
    public String getDialogName() {
        return name;
    }

    @Override
    public String getDialogPhoto() {
        return photo;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
