package app.lockdata;

/**
 * One challenge and its expected response, as sent under "auth" for a locker or piece.
 */
public class AuthChallenge {
    private String challenge;
    private String response;

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
