/*
 * Mutable holder for one tweet as the list pages show it: id, author picture URL, display name,
 * nick and text. Fetch tasks fill it through setters and the HTML builders read it back through
 * getters; unset fields stay null and the id stays 0.
 */
package pa.sher.common.twitter;

public class Mention {
    private long tweetId;
    private String picture;
    private String name;
    private String message;
    private String nick;

    public long getTweetId() {
        return tweetId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getPicture() {
        return picture;
    }

    public void setTweetId(long tweetId) {
        this.tweetId = tweetId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }


}
