/*
 * Holds a name, a description and a list of AuthChallenge steps. Unlike CommandGroup, getSteps
 * returns null rather than an empty list until setSteps is called.
 */
package app.lockdata;

import java.util.List;

public class SectionInfo {
    private String name;
    private String description;
    private List<AuthChallenge> steps;

    public List<AuthChallenge> getSteps() {
        return steps;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setSteps(List<AuthChallenge> steps) {
        this.steps = steps;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
