package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for redirect_module. Module "challenge_detail" opens the details, "alert" shows value
 * as a message, and any other module opens the step page named by value ("step1" ... "step7b").
 */
public class ChallengeRedirect {

    @SerializedName("module")
    @Expose
    private String module;

    @SerializedName("value")
    @Expose
    private String value;

    public String getModule() {
        return module;
    }

    public String getValue() {
        return value;
    }
}
