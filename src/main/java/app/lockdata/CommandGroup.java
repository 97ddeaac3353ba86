/*
 * Holds a named group of AuthChallenge steps with string tags. Both list getters create and store
 * an empty ArrayList when the field is null, so callers can add to the returned list directly.
 */
package app.lockdata;

import java.util.ArrayList;
import java.util.List;

public class CommandGroup {
    private String name;
    private List<String> tags;
    private List<AuthChallenge> steps;

    public List<AuthChallenge> getSteps() {
        if (steps == null) {
            steps = new ArrayList<>();
        }
        return steps;
    }

    public List<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getName() {
        return name;
    }

    /**
     * Passing null here is allowed, because the next getSteps call replaces it with a fresh empty
     * list.
     */
    public void setSteps(List<AuthChallenge> steps) {
        this.steps = steps;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }
}
