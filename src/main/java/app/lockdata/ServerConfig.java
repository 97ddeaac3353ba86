/*
 * Maps server settings from JSON: a base URL, hardware uid, session token, task timeout, retry
 * count, AuthChallenge steps and RemoteCommand entries. It also holds nested ScheduleStep and
 * RemoteCommand types and an ErrorType enum. Gson fills the private fields, so keys absent from
 * the JSON leave ints at 0 and references at null.
 */
package app.lockdata;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Server settings read from JSON; fields without SerializedName use their own names.
 */
public class ServerConfig {

    /**
     * baseUrl, sessionToken and taskTimeout have no getters in this class.
     */
    @SerializedName("base_url")
    private String baseUrl;

    @SerializedName("hardware_uid")
    private String hardwareUid;

    @SerializedName("session_token")
    private String sessionToken;

    @SerializedName("task_timeout")
    private int taskTimeout;

    /**
     * Read from the JSON key retryCount, since it has no SerializedName.
     */
    private int retryCount;

    private List<AuthChallenge> steps;

    private List<RemoteCommand> commands;

    /**
     * steps and commands return null when their keys are missing from the JSON.
     */
    public List<AuthChallenge> getSteps() {
        return steps;
    }

    public List<RemoteCommand> getCommands() {
        return commands;
    }

    public String getHardwareUid() {
        return hardwareUid;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public enum ErrorType {
        EXECUTION_TIMEOUT
    }

    /**
     * Plain holder of a step's name, index, startTimeMs and label. name has a setter but no
     * getter.
     */
    public static class ScheduleStep {
        private String name;
        private int index;
        private long startTimeMs;
        private String label;

        public int getIndex() {
            return index;
        }

        public long getStartTimeMs() {
            return startTimeMs;
        }

        public String getLabel() {
            return label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setStartTimeMs(long startTimeMs) {
            this.startTimeMs = startTimeMs;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Read-only after parsing: Gson sets its fields, and the class exposes only getters. The JSON
     * keys are command_id, callback_method, is_sync_required, expected_response and
     * device_block_time, while payload, name, priority, retryLimit and channel use their field
     * names.
     */
    public static class RemoteCommand {
        @SerializedName("command_id")
        private int commandId;

        private String payload;

        @SerializedName("callback_method")
        private String callbackMethod;

        private String name;

        @SerializedName("is_sync_required")
        private boolean syncRequired;

        @SerializedName("expected_response")
        private String expectedResponse;

        @SerializedName("device_block_time")
        private int deviceBlockTime;

        private int priority;

        private int retryLimit;

        private int channel;

        public String getCallbackMethod() {
            return callbackMethod;
        }

        public String getName() {
            return name;
        }

        public int getCommandId() {
            return commandId;
        }

        public int getDeviceBlockTime() {
            return deviceBlockTime;
        }

        public String getExpectedResponse() {
            return expectedResponse;
        }

        public int getPriority() {
            return priority;
        }

        public int getChannel() {
            return channel;
        }

        public String getPayload() {
            return payload;
        }

        public int getRetryLimit() {
            return retryLimit;
        }

        public boolean isSyncRequired() {
            return syncRequired;
        }
    }
}
