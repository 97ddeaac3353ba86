package vallarel.sdk.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.net.UnknownHostException;

import vallarel.sdk.core.errors.LocalizedErrorHolder;

/**
 * Represents an error returned by the api, or a client-side error built from an exception.
 */
@JsonObject
public class SKZError extends RootObject implements LocalizedErrorHolder {
  @JsonIgnore
  public byte errorKind;

  @JsonIgnore
  public byte errorSource;

  @JsonIgnore
  public int httpStatus;

  @JsonField
  public SKZApiError[] errors;

  @JsonIgnore
  public Exception cause;

  @JsonField(name = "error_description")
  private String errorDescription;

  @JsonField
  private String error = null;

  @JsonField
  private String message = null;

  private String localizedMessage = "";

  /**
   * Without an HTTP response the status reads as 200, so the status checks below stay false.
   */
  public SKZError() {
    httpStatus = 200;
  }

  @Override
  public String getLocalizedMessage() {
    return localizedMessage;
  }

  @Override
  public void setLocalizedMessage(String localizedMessage) {
    this.localizedMessage = localizedMessage;
  }

  /**
   * Builds a client-side error that carries the exception message and the exception itself as
   * cause.
   */
  public static SKZError fromException(byte kind, Exception e) {
    SKZError err = new SKZError();
    // Tags the error as client-built; httpStatus stays 200 and errors stays null.
    err.errorSource = 5;
    err.errorKind = kind;
    err.message = e.getMessage();
    err.cause = e;
    return err;
  }

  /**
   * Returns the SKZAPIError instance in {@code this.errors} that corresponds to the error code
   * `code`. Returns null if no {@link SKZApiError} with that code exists.
   *
   * @param code The code value of the error.
   * @return The {@link SKZApiError} with code `code`, or null if it does not exist.
   */
  public final SKZApiError findErrorByCode(String code) {
    // With no errors the answer is null, which also covers a null errors array.
    if (!this.hasErrors()) {
      return null;
    }

    for (int i = 0; i < errors.length; i++) {
      // Null elements and entries with a null code are skipped.
      if (errors[i] != null && errors[i].code != null && errors[i].code.equalsIgnoreCase(code)) {
        return errors[i];
      }
    }

    return null;
  }

  public String getErrorDescription() {
    return errorDescription;
  }

  public String getError() {
    return error;
  }

  /**
   * Returns the first message found in the current SKZError instance. The message is searching in
   * {@link #errors} returning the first message that the first {@link SKZApiError} has or null if
   * it does not exist.
   *
   * @return The first message found or null.
   */
  public String getFirstMessage() {
    if (!this.hasErrors()) {
      return null;
    }

    // Only the first SKZApiError is examined, even if later ones carry messages.
    String[] messages = errors[0].messages;
    if (messages != null && messages.length > 0) {
      return messages[0];
    }

    return null;
  }

  public String getMessage() {
    return message;
  }

  /** Returns true if errors array has items. */
  public final boolean hasErrors() {
    return errors != null && errors.length > 0;
  }

  /**
   * Check if {@code this} errors contain at least one {@link SKZApiError} which's code equals
   * `errorCode`.
   *
   * @param errorCode The code to look for.
   * @return true if it has been found or false otherwise.
   */
  public final boolean containsErrorCode(String errorCode) {
    if (this.hasErrors()) {
      for (int i = 0; i < errors.length; i++) {
        // Calling equalsIgnoreCase on the argument lets entries with a null code simply not match,
        // but a null errorCode throws.
        if (errorCode.equalsIgnoreCase(errors[i].code)) {
          return true;
        }
      }
    }

    return false;
  }

  /** Returns true if {@link #error} has text. */
  public final boolean hasError() {
    return !TextUtils.isEmpty(error);
  }

  /**
   * Specifies whether {@code this} error is a 400 error and it is one of (`invalid_request`,
   * `invalid_grant`).
   *
   * @return true if {@link #httpStatus} is 400 and {@link #error} is one of the above or
   *     false otherwise.
   */
  public final boolean isInvalidRequest() {
    // Both conditions are needed: an error of "invalid_grant" under a status other than 400
    // returns false.
    if (this.httpStatus != 400) return false;
    return this.error != null && ("invalid_request".equalsIgnoreCase(this.error)
        || "invalid_grant".equalsIgnoreCase(this.error));
  }

  /** Specifies whether {@code this} error is a 401 authentication_error. */
  public final boolean isAuthenticationError() {
    // Unlike the checks above, this comparison is case-sensitive.
    return this.httpStatus == 401 && "authentication_error".equals(this.error);
  }

  public final boolean isInvalidGrant() {
    return error != null && this.httpStatus == 400 && "invalid_grant".equalsIgnoreCase(error);
  }

  /** Returns true if it is a {@link UnknownHostException}. */
  public final boolean isUnknownHost() {
    return cause != null && cause instanceof UnknownHostException;
  }

  /**
   * Also replaces message, so getMessage falls back to the description; the JSON field that comes
   * later in the input wins.
   */
  public void setErrorDescription(String errorDescription) {
    this.errorDescription = errorDescription;
    this.message = errorDescription;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Only RootObject state is parcelled, which is nothing, so every field comes back at its default
   * after a parcel round trip.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  public SKZError(Parcel in) {
    super(in);
  }

  public static final Creator<SKZError> CREATOR = new Creator<SKZError>() {
    @Override
    public SKZError createFromParcel(Parcel source) {
      return new SKZError(source);
    }

    @Override
    public SKZError[] newArray(int size) {
      return new SKZError[size];
    }
  };
}
