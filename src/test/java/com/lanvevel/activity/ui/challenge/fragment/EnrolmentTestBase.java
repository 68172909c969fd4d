package com.lanvevel.activity.ui.challenge.fragment;

import com.google.gson.JsonObject;
import com.lanvevel.BackendUser;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.activity.ui.challenge.PagerTestBase;

/**
 * Enrolment steps J8-J11: brings Daniel (IBO1002) in Summer Shape-Up (challenge 2, running, gallery
 * allowed) through the earlier steps with the backend stand-in's own endpoints, as another device
 * would, then logs in through the app and opens the challenge from the home list, which leads to
 * ChallengeStartInfoActivity at the step the backend names.
 */
abstract class EnrolmentTestBase extends PagerTestBase {
    static final String CHALLENGE = "2";
    static final String TITLE = "Summer Shape-Up";

    /** Daniel on the backend, for the set-up steps. */
    private BackendUser daniel;

    /** Logs Daniel in over HTTP, pays for the challenge and goes solo, or invites partnerIbo. */
    void paidAndPaired(String partnerIbo) {
        daniel = new BackendUser("IBO1002", "secret2");
        daniel.pay(CHALLENGE);
        if (partnerIbo == null) {
            daniel.call("start_challenge_solo", "challenge_id", CHALLENGE);
        } else {
            daniel.invite(CHALLENGE, partnerIbo);
        }
    }

    /** Step 1 done over HTTP: the profile as it stands. */
    void profileDone() {
        daniel.call("update_user_detail", "challenge_id", CHALLENGE, "name", "Daniel Tan", "dob", "03-09-1985",
                "gender", "Male", "email", "daniel.tan@example.com", "contact_number_countrycode", "60",
                "contact_number", "123456702", "state", "Penang", "country", "Malaysia", "account_owner", "true");
    }

    /** Step 2 done over HTTP. */
    void measurementsDone() {
        daniel.call("create_user_initial_progress", "challenge_id", CHALLENGE, "height", "180", "weight", "81",
                "bmi", "25", "bodyfat", "22.5", "visceralfat", "9", "skeletalmuscle", "", "biologicalage", "");
    }

    /** Step 3 done over HTTP for the given slots (front, back, left, right, screenshot). */
    void uploaded(String... slots) {
        daniel.upload("create_user_initial_progress_attachment_item", slots, "challenge_id", CHALLENGE);
    }

    /** What the backend has stored of the enrolment (summary_user_initial_progress summary_data). */
    static JsonObject stored() {
        return BackendUser.app().call("summary_user_initial_progress", "challenge_id", CHALLENGE)
                .getAsJsonObject("summary_data");
    }

    /** Logs in through the app and taps the challenge's row on the home list. */
    ChallengeStartInfoActivity openEnrolment() {
        return (ChallengeStartInfoActivity) openChallenge(logIn("IBO1002", "secret2"), TITLE);
    }
}
