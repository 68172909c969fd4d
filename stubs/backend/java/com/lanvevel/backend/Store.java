// Part of the backend stand-in (stubs/backend), which replaces the app's PHP backend that can't be had here.
package com.lanvevel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * State and endpoint logic of the backend stand-in (see BackendServer): the seed data, sessions,
 * enrolments, pair requests, progress entries, uploads, read ads and feedback, all in memory.
 * Every answer is built here from that state, in the JSON shapes the app's Gson classes read.
 */
final class Store {

    /** One parsed request: endpoint name (no ".php"), form or text parts, file parts, headers. */
    static final class Req {
        final String endpoint;
        final Map<String, String> fields;
        final List<Multipart.Part> files;
        final String base;
        final String token;
        final String userId;

        Req(String endpoint, Map<String, String> fields, List<Multipart.Part> files, String base,
            String token, String userId) {
            this.endpoint = endpoint;
            this.fields = fields;
            this.files = files;
            this.base = base;
            this.token = token == null ? "" : token;
            this.userId = userId == null ? "" : userId;
        }

        String f(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return fields.containsKey(name);
        }
    }

    /** Thrown by a check to answer api_status 0 with its title and text. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String title;

        Refusal(String title, String desc) {
            super(desc);
            this.title = title;
        }
    }

    private static final class User {
        String id, iboid, password, name, dob, gender, email, cc, phone, state, country, photo;
    }

    private static final class Challenge {
        String id, title, subtitle, season, banner;
        LocalDate start, end;
        int finalBefore, finalAfter;
        boolean gallery;
    }

    private static final class Ad {
        String id, type, title, content, image, redirectType, redirectValue;
    }

    private static final class Note {
        String id, userId, title, content, type, image, redirectType, redirectValue;
        LocalDateTime at;
    }

    private static final class Food {
        String name, serving;
        double kcal;
    }

    /** One day's entry: measurements and the meal calorie rows as sent. */
    private static final class Day {
        final Map<String, String> m = new HashMap<>();
        final List<List<String>> meals = new ArrayList<>();
        double total;
    }

    /** A user's part in one challenge. */
    private static final class Entry {
        String receipt = "";
        boolean paid, solo, profileDone, accountOwner = true, confirmed, finalConfirmed, gaveUp;
        boolean welcomeShown, thankyouShown;
        final Map<String, String> initial = new HashMap<>();
        final Map<String, String> fin = new HashMap<>();
        final Map<String, String> initFiles = new HashMap<>();
        final Map<String, String> finalFiles = new HashMap<>();
        String story = "";
        final TreeMap<String, Day> days = new TreeMap<>();
    }

    private static final class PairReq {
        String id, challengeId, from, to, status;
        LocalDateTime created;
    }

    private static final String[] METRICS = {"weight", "bmi", "bodyfat", "visceralfat", "skeletalmuscle", "biologicalage"};
    private static final String[] MEALS = {"breakfastcal", "lunchcal", "dinnercal"};
    private static final String[] PHOTOS = {"front", "back", "left", "right"};
    private static final String GREEN = "#4CAF50", RED = "#F44336", ORANGE = "#FF9800", GREY = "#9E9E9E";
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter SHOW_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", Locale.ENGLISH);

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Challenge> challenges = new LinkedHashMap<>();
    private final List<Ad> ads = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Food> foods = new ArrayList<>();
    private final Map<String, Entry> entries = new HashMap<>();
    private final List<PairReq> requests = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Set<String> adsRead = new HashSet<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Path filesDir;
    private int counter;
    private String base = "";

    Store(String seedJson, Path filesDir) {
        this.filesDir = filesDir;
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        LocalDate today = LocalDate.now(BackendServer.clock);
        LocalDateTime now = LocalDateTime.now(BackendServer.clock);
        for (Map.Entry<String, JsonElement> image : obj(seed, "images").entrySet()) {
            placeholder(image.getKey(), image.getValue().getAsString());
        }
        for (JsonElement el : arr(seed, "users")) {
            JsonObject o = el.getAsJsonObject();
            User u = new User();
            u.id = s(o, "id");
            u.iboid = s(o, "user_iboid");
            u.password = s(o, "password");
            u.name = s(o, "name");
            u.dob = s(o, "dob");
            u.gender = s(o, "gender");
            u.email = s(o, "email");
            u.cc = s(o, "contact_number_countrycode");
            u.phone = s(o, "contact_number");
            u.state = s(o, "state");
            u.country = s(o, "country");
            u.photo = s(o, "profile_photo");
            users.put(u.id, u);
        }
        for (JsonElement el : arr(seed, "challenges")) {
            JsonObject o = el.getAsJsonObject();
            Challenge c = new Challenge();
            c.id = s(o, "id");
            c.title = s(o, "title");
            c.subtitle = s(o, "subtitle");
            c.season = s(o, "season");
            c.banner = s(o, "banner");
            c.start = today.plusDays(o.get("start_offset_days").getAsInt());
            c.end = today.plusDays(o.get("end_offset_days").getAsInt());
            c.finalBefore = o.get("final_opens_days_before_end").getAsInt();
            c.finalAfter = o.get("final_closes_days_after_end").getAsInt();
            c.gallery = o.get("allow_gallery").getAsBoolean();
            challenges.put(c.id, c);
        }
        for (JsonElement el : arr(seed, "ads")) {
            JsonObject o = el.getAsJsonObject();
            Ad a = new Ad();
            a.id = s(o, "id");
            a.type = s(o, "ads_type");
            a.title = s(o, "title");
            a.content = s(o, "content");
            a.image = s(o, "image");
            a.redirectType = s(o, "redirect_type");
            a.redirectValue = s(o, "redirect_value");
            ads.add(a);
        }
        for (JsonElement el : arr(seed, "notifications")) {
            JsonObject o = el.getAsJsonObject();
            Note n = note(s(o, "user_id"), s(o, "title"), s(o, "content"));
            n.at = now.minusHours(o.get("hours_ago").getAsLong());
            n.type = s(o, "type");
            n.image = s(o, "image");
            n.redirectType = s(o, "redirect_type");
            n.redirectValue = s(o, "redirect_value");
        }
        for (JsonElement el : arr(seed, "foods")) {
            JsonObject o = el.getAsJsonObject();
            Food f = new Food();
            f.name = s(o, "name");
            f.serving = s(o, "serving");
            f.kcal = o.get("kcal").getAsDouble();
            foods.add(f);
        }
    }

    // ------------------------------------------------------------------ dispatch

    synchronized Map<String, Object> handle(Req r) {
        base = r.base;
        try {
            if (r.endpoint.equals("weblogin_api")) {
                return login(r);
            }
            User u = users.get(r.userId);
            String session = u == null ? null : sessions.get(u.id);
            if (session == null || !(r.token.isEmpty() || r.token.equals(session))) {
                Map<String, Object> out = fail("Session expired", "Please log in again.");
                out.put("redirectLogin", 1);
                return out;
            }
            switch (r.endpoint) {
                case "logout": return logout(u);
                case "ads_view_done": return readAd(u, r);
                case "user_notification_list": return notifications(u);
                case "add_feedback": return feedback(u, r);
                case "update_profilephoto": return profilePhoto(u, r);
                case "user_detail": return withUser(ok("Profile", u.name), u, null);
                case "user_detail_challenge": return userDetailChallenge(u, r);
                case "update_user_detail": return updateUserDetail(u, r);
                case "challenge_list": return challengeList(u, r);
                case "challenge_detail": {
                    Challenge c = challenge(r);
                    return details(u, c, true, c.title, "");
                }
                case "allchallenge_pair_requestlist": return pairRequestList(u, r);
                case "challenge_pair_createrequest": return pairCreate(u, r);
                case "challenge_respond_partnerrequest": return pairRespond(u, r);
                case "start_challenge_solo": return solo(u, r);
                case "challenge_giveup_solo": return giveUp(u, r);
                case "check_receipt": return receipt(u, r, false);
                case "start_challenge": return receipt(u, r, true);
                case "user_challenge_summary": return summary(u, r, false);
                case "user_challenge_finalsubmission_summary": return summary(u, r, true);
                case "user_progress_detail": return progressDetail(u, r);
                case "update_user_progress_detail": return updateProgress(u, r);
                case "check_calories_list": return calories(u, r);
                case "summary_user_initial_progress": return progressSummary(u, r, false);
                case "summary_user_final_progress": return progressSummary(u, r, true);
                case "create_user_initial_progress": return measurements(u, r, false);
                case "create_user_final_progress": return measurements(u, r, true);
                case "create_user_initial_progress_attachment_item": return attachments(u, r, false);
                case "create_user_final_progress_attachment_item": return attachments(u, r, true);
                case "confirm_user_initial_progress": return confirmInitial(u, r);
                case "confirm_user_final_progress": return confirmFinal(u, r);
                default: return fail("Not found", "There is no endpoint " + r.endpoint + ".php.");
            }
        } catch (Refusal refusal) {
            return fail(refusal.title, refusal.getMessage());
        }
    }

    // ------------------------------------------------------------------ session, profile, misc

    private Map<String, Object> login(Req r) {
        String id = "";
        String password = "";
        try {
            JsonObject o = JsonParser.parseString(r.f("security_token")).getAsJsonObject();
            id = s(o, "user_iboid").trim();
            password = s(o, "password");
        } catch (RuntimeException ignored) {
            // Not a JSON object: the ID and password stay empty and the check below fails.
        }
        User u = byIbo(id);
        if (u == null || !u.password.equals(password)) {
            return fail("Login failed", "The IBO ID or password is incorrect.");
        }
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(u.id, token.toString());
        return withUser(ok("Login successful", "Welcome back, " + u.name + "."), u, null);
    }

    private Map<String, Object> logout(User u) {
        sessions.remove(u.id);
        return ok("Logged out", "You have been logged out.");
    }

    private Map<String, Object> readAd(User u, Req r) {
        for (Ad a : ads) {
            if (a.id.equals(r.f("ads_id"))) {
                adsRead.add(u.id + "/" + a.id);
                return ok("Ad read", "This ad will not be shown again.");
            }
        }
        throw new Refusal("Not found", "There is no ad " + r.f("ads_id") + ".");
    }

    private Map<String, Object> notifications(User u) {
        List<Note> mine = new ArrayList<>();
        for (Note n : notes) {
            if (n.userId.equals(u.id)) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparing((Note n) -> n.at).reversed());
        List<Object> rows = new ArrayList<>();
        for (Note n : mine) {
            rows.add(m("id", n.id, "datetime", n.at.format(SHOW_TIME), "notification_text_title", n.title,
                    "notification_text_content", n.content, "notification_image_path", url(n.image),
                    "notification_type", n.type, "notification_redirect_type", n.redirectType,
                    "notification_redirect_value", n.redirectValue, "title", n.title,
                    "thumbnail_path", url(n.image), "subtitle", n.content));
        }
        Map<String, Object> out = ok("Notifications", rows.size() + " notification(s)");
        out.put("notification_data", rows);
        return out;
    }

    private Map<String, Object> feedback(User u, Req r) {
        String category = r.f("category");
        if (!Arrays.asList("1", "2", "3").contains(category)) {
            throw new Refusal("Category required", "Please choose a feedback category.");
        }
        if (r.f("title").isEmpty()) {
            throw new Refusal("Title required", "Please enter a title.");
        }
        if (r.files.size() > 5) {
            throw new Refusal("Too many photos", "Attach at most 5 photos.");
        }
        List<String> files = new ArrayList<>();
        for (Multipart.Part p : r.files) {
            files.add(url(save(p, "feedback")));
        }
        String id = "FB" + (feedback.size() + 1);
        feedback.add(m("id", id, "user_id", u.id, "category", category, "title", r.f("title"),
                "description", r.f("description"), "files", files, "created", LocalDateTime.now(BackendServer.clock).format(SHOW_TIME)));
        return ok("Thank you", "Your feedback " + id + " has been received" + (files.isEmpty() ? "." : " with " + files.size() + " photo(s)."));
    }

    private Map<String, Object> profilePhoto(User u, Req r) {
        Multipart.Part photo = null;
        for (Multipart.Part p : r.files) {
            if (photo == null || p.name.equals("fileToUpload")) {
                photo = p;
            }
        }
        if (photo == null || photo.data.length == 0) {
            throw new Refusal("No photo", "Please choose a photo.");
        }
        u.photo = save(photo, "profile" + u.id);
        return withUser(ok("Photo updated", "Your profile photo has been updated."), u, null);
    }

    private Map<String, Object> userDetailChallenge(User u, Req r) {
        Challenge c = challenge(r);
        Map<String, Object> out = withUser(ok("Profile", u.name), u, null);
        out.put("challenge_user_data", user(u, peek(u, c).accountOwner));
        return out;
    }

    private Map<String, Object> updateUserDetail(User u, Req r) {
        Challenge c = r.f("challenge_id").isEmpty() ? null : challenge(r);
        if (c != null && !peek(u, c).paid) {
            throw new Refusal("Not enrolled", "Enter your purchase receipt for " + c.title + " first.");
        }
        if (r.has("name") && r.f("name").isEmpty()) {
            throw new Refusal("Name required", "Please enter your name.");
        }
        if (r.has("dob")) {
            LocalDate dob = parse(DOB, r.f("dob"));
            if (dob == null || dob.isAfter(LocalDate.now(BackendServer.clock))) {
                throw new Refusal("Date of birth", "Please enter your date of birth as dd-MM-yyyy.");
            }
        }
        if (r.has("email") && !r.f("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal("Email", "Please enter a valid email address.");
        }
        u.name = r.has("name") ? r.f("name") : u.name;
        u.dob = r.has("dob") ? r.f("dob") : u.dob;
        u.gender = r.has("gender") ? r.f("gender") : u.gender;
        u.email = r.has("email") ? r.f("email") : u.email;
        u.cc = r.has("contact_number_countrycode") ? r.f("contact_number_countrycode") : u.cc;
        u.phone = r.has("contact_number") ? r.f("contact_number") : u.phone;
        u.state = r.has("state") ? r.f("state") : u.state;
        u.country = r.has("country") ? r.f("country") : u.country;
        Boolean owner = null;
        if (c != null) {
            Entry e = entry(u.id, c.id);
            e.profileDone = true;
            if (r.has("account_owner")) {
                e.accountOwner = r.f("account_owner").equalsIgnoreCase("true");
            }
            owner = e.accountOwner;
        }
        Map<String, Object> out = withUser(ok("Profile saved", "Your details have been saved."), u, null);
        out.put("challenge_user_data", user(u, owner));
        return out;
    }

    private Map<String, Object> calories(User u, Req r) {
        String query = r.f("query");
        List<Object> rows = new ArrayList<>();
        double total = 0;
        int matched = 0;
        Pattern amount = Pattern.compile("^(\\d+(?:[.,]\\d+)?)\\s*(?:x\\s+)?(.*)$");
        for (String part : query.toLowerCase(Locale.ROOT).split(",|;|\\n|&|\\+|\\band\\b|\\bwith\\b")) {
            String text = part.trim();
            double qty = 1;
            Matcher mt = amount.matcher(text);
            if (mt.matches()) {
                qty = Double.parseDouble(mt.group(1).replace(',', '.'));
                text = mt.group(2).trim();
            }
            List<String> words = new ArrayList<>();
            for (String w : text.split("[^a-z]+")) {
                if (w.length() >= 3) {
                    words.add(w.length() > 3 && w.endsWith("s") ? w.substring(0, w.length() - 1) : w);
                }
            }
            List<Food> found = new ArrayList<>();
            Map<Food, Integer> score = new HashMap<>();
            for (Food f : foods) {
                int hits = 0;
                for (String w : words) {
                    if (f.name.toLowerCase(Locale.ROOT).contains(w)) {
                        hits++;
                    }
                }
                if (hits > 0) {
                    found.add(f);
                    score.put(f, hits);
                }
            }
            if (found.isEmpty() || qty <= 0) {
                continue;
            }
            found.sort(Comparator.comparing((Food f) -> score.get(f)).reversed());
            total += found.get(0).kcal * qty;
            matched++;
            for (Food f : found.subList(0, Math.min(3, found.size()))) {
                String kcal = num(Math.round(f.kcal * qty));
                rows.add(m("title", f.name, "subtitle", num(qty) + " x " + f.serving,
                        "calories", kcal + " kcal", "calories_value", kcal));
            }
        }
        Map<String, Object> out = query.isEmpty()
                ? ok("Nothing to analyse", "Type what you ate, e.g. \"2 boiled eggs, 1 apple\".")
                : matched == 0 ? ok("No match", "No food in our table matches \"" + query + "\".")
                : ok("Calories", matched + " food(s) found, about " + num(Math.round(total)) + " kcal in all.");
        withUser(out, u, null);
        out.put("calories_data", rows);
        out.put("calories_additional_data", m("total_calories", num(Math.round(total)), "show_total_button", matched > 0));
        return out;
    }

    // ------------------------------------------------------------------ challenges

    /** Where a challenge row leads (module/value), and the status text shown for the user. */
    private static final class State {
        String module, value, status, partnerId;
        PairReq sent;
        boolean ended, pairingDone;
    }

    private State state(User u, Challenge c) {
        Entry e = peek(u, c);
        State s = new State();
        LocalDate today = LocalDate.now(BackendServer.clock);
        s.ended = today.isAfter(c.end);
        s.partnerId = partnerOf(u.id, c.id);
        s.sent = pendingSent(u.id, c.id);
        s.pairingDone = e.solo || s.partnerId != null || s.sent != null;
        if (e.gaveUp) {
            return route(s, "alert", "You ended " + c.title + "; it can no longer be updated.", "Ended by you");
        }
        if (!e.paid) {
            if (s.ended) {
                return route(s, "alert", c.title + " has ended.", "Ended");
            }
            return route(s, "enrolment", "step1", today.isBefore(c.start) ? "Starts " + show(c.start) : "Open for enrolment");
        }
        if (!e.confirmed) {
            if (s.ended) {
                return route(s, "alert", c.title + " ended before your enrolment was complete.", "Ended");
            }
            if (!s.pairingDone) {
                return route(s, "enrolment", "step2", "Choose a partner");
            }
            if (!e.profileDone) {
                return route(s, "enrolment", "step3", "Complete your profile");
            }
            if (!set(e.initial)) {
                return route(s, "enrolment", "step4", "Enter your measurements");
            }
            if (!missingPhotos(e.initFiles).isEmpty()) {
                return route(s, "enrolment", "step5", "Upload your photos");
            }
            return route(s, "enrolment", "step6", "Confirm your enrolment");
        }
        String status = e.finalConfirmed ? "Completed" : finalOpen(c) ? "Final submission open" : dayDisplay(c);
        if (!e.solo && s.partnerId == null && !s.ended && !e.finalConfirmed) {
            return route(s, "enrolment", "step7b", "Waiting for a partner");
        }
        if (!e.welcomeShown && !s.ended) {
            return route(s, "enrolment", "step7a", status);
        }
        return route(s, "challenge_detail", "", status);
    }

    private static State route(State s, String module, String value, String status) {
        s.module = module;
        s.value = value;
        s.status = status;
        return s;
    }

    private Map<String, Object> challengeList(User u, Req r) {
        boolean history = r.f("filter").equalsIgnoreCase("myhistory");
        List<Challenge> list = new ArrayList<>(challenges.values());
        list.sort(Comparator.comparing((Challenge c) -> c.start).reversed());
        List<Object> rows = new ArrayList<>();
        for (Challenge c : list) {
            Entry e = peek(u, c);
            State s = state(u, c);
            if (history ? !e.paid : s.ended && !e.confirmed) {
                continue;
            }
            List<Object> dots = new ArrayList<>();
            if (e.confirmed) {
                dots.add(m("status", e.finalConfirmed ? "complete" : "incomplete"));
                if (s.partnerId != null) {
                    dots.add(m("status", peek(users.get(s.partnerId), c).finalConfirmed ? "complete" : "incomplete"));
                }
            }
            rows.add(m("id", c.id, "title", c.title, "subtitle", c.subtitle,
                    "challenge_start_date", ymd(c.start),
                    "challenge_history_date_display", show(c.start) + " - " + show(c.end),
                    "challenge_start_date_display", show(c.start), "challenge_end_date", ymd(c.end),
                    "challenge_end_date_display", show(c.end), "challenge_status", s.ended ? "end" : "ongoing",
                    "challenge_status_display", s.status, "redirect_module", m("module", s.module, "value", s.value),
                    "challenge_userprogress_data", dots));
        }
        Ad ad = null;
        for (Ad a : ads) {
            if (ad == null && !adsRead.contains(u.id + "/" + a.id)) {
                ad = a;
            }
        }
        Map<String, Object> out = withUser(ok("Challenges", rows.size() + " challenge(s)"), u, null);
        out.put("ads_data", m("id", ad == null ? "" : ad.id, "ads_text_title", ad == null ? "" : ad.title,
                "ads_text_content", ad == null ? "" : ad.content, "ads_image_path", ad == null ? "" : url(ad.image),
                "ads_type", ad == null ? "text" : ad.type, "ads_redirect_type", ad == null ? "" : ad.redirectType,
                "ads_redirect_value", ad == null ? "" : ad.redirectValue, "ads_show", ad != null));
        out.put("challenge_data", rows);
        out.put("indicator_challengefriendrequest", invites(u, "").size());
        return out;
    }

    /** The ChallengeDetailsResult of a challenge for u; markWelcome records that the welcome was seen. */
    private Map<String, Object> details(User u, Challenge c, boolean markWelcome, String title, String desc) {
        Entry e = peek(u, c);
        State s = state(u, c);
        List<Object> rows = new ArrayList<>();
        rows.add(partnerRow(u, c, true));
        if (s.partnerId != null) {
            rows.add(partnerRow(users.get(s.partnerId), c, false));
        }
        Map<String, Object> out = withUser(ok(title, desc.isEmpty() ? s.status : desc), u, e.accountOwner);
        out.put("challenge_data", m("id", c.id, "title", c.title, "subtitle", c.subtitle,
                "complete", e.finalConfirmed, "progress", e.confirmed && !e.finalConfirmed && !e.gaveUp,
                "pair_partner", s.partnerId != null, "challenge_start_date", ymd(c.start),
                "challenge_start_date_display", show(c.start), "challenge_end_date", ymd(c.end),
                "challenge_end_date_display", show(c.end), "challenge_enrolled", e.paid,
                "challenge_enrolled_receipt_required", !e.paid, "challenge_enrolled_pair_required", !s.pairingDone,
                "pair_partner_data", rows, "challenge_currentday_display", dayDisplay(c),
                "challenge_currentstatus_display", s.status, "challenge_currentseason_display", c.season));
        out.put("challenge_date_data", m("challenge_id", c.id, "challenge_start_date", ymd(c.start),
                "challenge_end_date", ymd(c.end)));
        out.put("page_data", page(u, c, c.title, dayDisplay(c)));
        out.put("datelist_data", dateList(c, e));
        out.put("redirect_module", m("module", s.module, "value", s.value));
        if (markWelcome && e.confirmed && (e.solo || s.partnerId != null)) {
            e.welcomeShown = true;
        }
        return out;
    }

    /** Challenge days from the start up to today (or the end): green with an entry, red without. */
    private List<Object> dateList(Challenge c, Entry e) {
        List<Object> dates = new ArrayList<>();
        if (!e.confirmed) {
            return dates;
        }
        LocalDate last = LocalDate.now(BackendServer.clock).isBefore(c.end) ? LocalDate.now(BackendServer.clock) : c.end;
        boolean open = !e.finalConfirmed && !e.gaveUp;
        String why = e.gaveUp ? "You ended this challenge." : "Your final submission is in, so daily updates are closed.";
        for (LocalDate d = c.start; !d.isAfter(last); d = d.plusDays(1)) {
            dates.add(m("date", ymd(d), "clickable_message", open ? "" : why,
                    "calendar_datecolour", e.days.containsKey(ymd(d)) ? GREEN : RED, "clickable", open));
        }
        return dates;
    }

    private Map<String, Object> partnerRow(User who, Challenge c, boolean own) {
        Entry e = peek(who, c);
        Map<String, String> now = current(e);
        String status = e.finalConfirmed ? "Completed" : e.gaveUp ? "Ended" : e.confirmed ? "In progress" : "Enrolling";
        String colour = e.finalConfirmed ? GREEN : e.gaveUp ? RED : e.confirmed ? ORANGE : GREY;
        Map<String, Object> row = m("user_name", who.name, "user_id", who.id, "user_iboid", who.iboid,
                "user_profile_photo", url(who.photo), "complete", e.finalConfirmed,
                "progress", e.confirmed && !e.finalConfirmed && !e.gaveUp, "own", own,
                "user_challenge_currentstatus_display", status, "user_challenge_currentstatus_display_colour", colour);
        for (String k : new String[]{"weight", "bodyfat", "visceralfat", "skeletalmuscle", "biologicalage"}) {
            row.put(k, nz(now.get(k)).isEmpty() ? "-" : now.get(k));
        }
        return row;
    }

    /** page_data: flags follow the user's state in the challenge; the panels are always present. */
    private Map<String, Object> page(User u, Challenge c, String title, String subtitle) {
        Entry e = peek(u, c);
        LocalDate today = LocalDate.now(BackendServer.clock);
        String partnerId = partnerOf(u.id, c.id);
        User partner = partnerId == null ? null : users.get(partnerId);
        boolean live = e.confirmed && !e.finalConfirmed && !e.gaveUp;
        PairReq sent = pendingSent(u.id, c.id);
        PairReq last = null;
        for (PairReq q : requests) {
            if (q.from.equals(u.id) && q.challengeId.equals(c.id)) {
                last = q;
            }
        }
        User asked = last == null ? null : users.get(last.to);
        String label = partner != null ? "Paired" : e.solo ? "Going solo" : sent != null ? "Waiting for an answer"
                : last != null && last.status.equals("rejected") ? "Your invite was declined" : "No partner yet";
        String partnerName = partner != null ? partner.name : e.solo ? "Going solo" : "Waiting for a partner";
        String partnerIbo = partner != null ? partner.iboid : "";
        Map<String, Object> page = m("page_title", title, "page_subtitle", subtitle,
                "enable_button_submit", live && !today.isBefore(c.start) && !today.isAfter(c.end),
                "enable_button_finalsubmit", live && finalOpen(c),
                "enable_button_giveup_solo", live && e.solo && !today.isAfter(c.end),
                "enable_button_share", e.finalConfirmed,
                "page_share_image", e.finalConfirmed ? url(e.finalFiles.getOrDefault("front", c.banner)) : "",
                "page_share_content", e.finalConfirmed ? shareText(c, e) : "",
                "enable_photos_attachment", e.finalConfirmed,
                "pendingfriend_panel_data", m("pendingfriend_panel_title", "Find a partner for " + c.title,
                        "pendingfriend_panel_statuslabel", label,
                        "pendingfriend_panel_showaddfriendpanel", partner == null && sent == null && !e.solo,
                        "pendingfriend_panel_partnerName", partner != null ? partner.name : asked == null ? "" : asked.name,
                        "pendingfriend_panel_partnerIboID", partner != null ? partner.iboid : asked == null ? "" : asked.iboid,
                        "pairrequest_data", invites(u, c.id)),
                "show_welcome_message", e.confirmed && !e.welcomeShown,
                "welcome_panel_data", m("welcome_panel_banner", url(c.banner), "welcome_panel_title", "Welcome to " + c.title,
                        "welcome_panel_partnerName", partnerName, "welcome_panel_partnerIboID", partnerIbo),
                "show_thankyou", false,
                "thankyou_panel_data", m("thankyou_banner", url(c.banner), "thankyou_title", "Thank you!",
                        "thankyou_content", "You completed " + c.title + ". Your final results are in.",
                        "welcome_panel_partnerName", partnerName, "welcome_panel_partnerIboID", partnerIbo));
        for (String slot : new String[]{"front", "back", "left", "right", "video", "screenshot"}) {
            page.put("enable_photoselection_fromgallery_" + slot, c.gallery);
        }
        return page;
    }

    private Map<String, Object> giveUp(User u, Req r) {
        Challenge c = challenge(r);
        Entry e = peek(u, c);
        if (!e.confirmed || !e.solo || e.gaveUp || e.finalConfirmed || LocalDate.now(BackendServer.clock).isAfter(c.end)) {
            throw new Refusal("Not possible", "Only a running solo challenge can be ended.");
        }
        e.gaveUp = true;
        return details(u, c, false, "Challenge ended", "You ended " + c.title + ".");
    }

    private Map<String, Object> receipt(User u, Req r, boolean start) {
        Challenge c = challenge(r);
        Entry e = peek(u, c);
        if (e.paid) {
            return withUser(ok("Already enrolled", "You are already enrolled in " + c.title + "."), u, null);
        }
        if (LocalDate.now(BackendServer.clock).isAfter(c.end)) {
            throw new Refusal("Challenge ended", c.title + " has ended.");
        }
        String code = r.f("receipt_code");
        if (code.isEmpty()) {
            throw new Refusal("Receipt required", "Please enter the receipt code of your purchase.");
        }
        for (Entry other : entries.values()) {
            if (other.paid && other.receipt.equalsIgnoreCase(code)) {
                throw new Refusal("Receipt already used", "Receipt " + code + " has already been used.");
            }
        }
        if (!BackendServer.purchaseVerifier.isPaid(u.id, c.id, code)) {
            throw new Refusal("Payment not found", "No paid purchase of " + c.title + " matches receipt " + code + ".");
        }
        if (!start) {
            return withUser(ok("Receipt verified", "Receipt " + code + " is a paid purchase of " + c.title + "."), u, null);
        }
        Entry stored = entry(u.id, c.id);
        stored.paid = true;
        stored.receipt = code;
        return withUser(ok("Challenge started", "You are enrolled in " + c.title + ". Next, choose a partner or go solo."), u, null);
    }

    // ------------------------------------------------------------------ pairing

    private Map<String, Object> pairRequestList(User u, Req r) {
        Map<String, Object> out = withUser(ok("Pair requests", ""), u, null);
        List<Object> sent = new ArrayList<>();
        for (PairReq q : requests) {
            if (q.from.equals(u.id) && q.status.equals("pending") && (r.f("challenge_id").isEmpty() || q.challengeId.equals(r.f("challenge_id")))) {
                sent.add(0, pairRow(users.get(q.to), q));
            }
        }
        List<Object> invites = invites(u, r.f("challenge_id"));
        out.put("msg_desc", invites.size() + " invite(s), " + sent.size() + " sent");
        out.put("pairrequest_data", invites);
        out.put("sentpairrequest_data", sent);
        return out;
    }

    private Map<String, Object> pairCreate(User u, Req r) {
        Challenge c = challenge(r);
        Entry e = peek(u, c);
        if (!e.paid) {
            throw new Refusal("Not enrolled", "Enter your purchase receipt for " + c.title + " first.");
        }
        if (e.gaveUp || e.finalConfirmed || LocalDate.now(BackendServer.clock).isAfter(c.end)) {
            throw new Refusal("Not possible", "Pairing for " + c.title + " is closed.");
        }
        if (e.solo || partnerOf(u.id, c.id) != null) {
            throw new Refusal("Not possible", "You already have a partner or are going solo in " + c.title + ".");
        }
        User t = byIbo(r.f("user_iboid"));
        if (t == null) {
            throw new Refusal("Member not found", "No member has the IBO ID " + r.f("user_iboid") + ".");
        }
        if (t == u) {
            throw new Refusal("Not possible", "You cannot pair with yourself.");
        }
        Entry te = peek(t, c);
        if (te.solo || te.gaveUp || partnerOf(t.id, c.id) != null) {
            throw new Refusal("Not available", t.name + " already has a partner or is going solo in " + c.title + ".");
        }
        if (find(t.id, u.id, c.id) != null) {
            throw new Refusal("Invite waiting", t.name + " has already invited you. Accept that invite instead.");
        }
        PairReq q = pendingSent(u.id, c.id);
        if (q != null && !q.to.equals(t.id)) {
            q.status = "cancelled";
            q = null;
        }
        if (q == null) {
            q = new PairReq();
            q.id = "P" + (++counter);
            q.challengeId = c.id;
            q.from = u.id;
            q.to = t.id;
            q.status = "pending";
            q.created = LocalDateTime.now(BackendServer.clock);
            requests.add(q);
            note(t.id, "Pair request", u.name + " (" + u.iboid + ") invited you to pair for " + c.title + ".");
        }
        return withUser(ok("Request sent", "Your pair request was sent to " + t.name + " (" + t.iboid
                + "). You can go on while you wait for the answer."), u, null);
    }

    private Map<String, Object> pairRespond(User u, Req r) {
        String cid = r.f("challenge_id");
        String answer = r.f("request_respond").toLowerCase(Locale.ROOT);
        if (!answer.equals("accept") && !answer.equals("reject")) {
            throw new Refusal("Unknown answer", "Answer with accept or reject.");
        }
        User p = byIbo(r.f("partner_id"));
        if (p == null) {
            throw new Refusal("Member not found", "No member has the IBO ID " + r.f("partner_id") + ".");
        }
        PairReq q = find(p.id, u.id, cid);
        String title;
        String desc;
        boolean proceed = false;
        if (q != null && answer.equals("accept")) {
            Challenge c = challenges.get(q.challengeId);
            Entry e = peek(u, c);
            if (e.solo || e.gaveUp || e.finalConfirmed || partnerOf(u.id, c.id) != null || LocalDate.now(BackendServer.clock).isAfter(c.end)) {
                throw new Refusal("Not possible", "You already have a partner or are going solo in " + c.title + ".");
            }
            q.status = "accepted";
            for (PairReq other : requests) {
                if (other != q && other.status.equals("pending") && other.challengeId.equals(c.id)
                        && (involves(other, u.id) || involves(other, p.id))) {
                    other.status = "cancelled";
                }
            }
            note(p.id, "Pair request accepted", u.name + " accepted your invite for " + c.title + ".");
            proceed = true;
            title = "Paired";
            desc = "You and " + p.name + " are partners in " + c.title + ".";
        } else if (q != null) {
            q.status = "rejected";
            note(p.id, "Pair request declined", u.name + " declined your invite for " + challenges.get(q.challengeId).title + ".");
            title = "Invite declined";
            desc = "You declined the invite from " + p.name + ".";
        } else if (answer.equals("reject") && find(u.id, p.id, cid) != null) {
            find(u.id, p.id, cid).status = "cancelled";
            title = "Request cancelled";
            desc = "Your pair request to " + p.name + " was cancelled.";
        } else {
            throw new Refusal("No request", "There is no open pair request between you and " + p.name + ".");
        }
        Map<String, Object> out = withUser(ok(title, desc), u, null);
        out.put("pairrequest_data", invites(u, cid));
        out.put("proceed_nextPage", proceed);
        return out;
    }

    private Map<String, Object> solo(User u, Req r) {
        Challenge c = challenge(r);
        Entry e = peek(u, c);
        if (!e.paid) {
            throw new Refusal("Not enrolled", "Enter your purchase receipt for " + c.title + " first.");
        }
        if (partnerOf(u.id, c.id) != null || e.gaveUp || e.finalConfirmed || LocalDate.now(BackendServer.clock).isAfter(c.end)) {
            throw new Refusal("Not possible", "You cannot go solo in " + c.title + " now.");
        }
        e.solo = true;
        for (PairReq q : requests) {
            if (q.status.equals("pending") && q.challengeId.equals(c.id) && involves(q, u.id)) {
                q.status = "cancelled";
            }
        }
        return withUser(ok("Going solo", "You are taking " + c.title + " on your own."), u, null);
    }

    private List<Object> invites(User u, String challengeId) {
        List<Object> rows = new ArrayList<>();
        for (PairReq q : requests) {
            if (q.to.equals(u.id) && q.status.equals("pending") && (challengeId.isEmpty() || q.challengeId.equals(challengeId))) {
                rows.add(0, pairRow(users.get(q.from), q));
            }
        }
        return rows;
    }

    private Map<String, Object> pairRow(User other, PairReq q) {
        return m("user_name", other.name, "user_id", other.id, "user_iboid", other.iboid,
                "user_profile_photo", url(other.photo), "challenge_title", challenges.get(q.challengeId).title,
                "created_datetime", q.created.format(SHOW_TIME), "challenge_id", q.challengeId);
    }

    /** The latest pending request from one user to another (in challengeId, or any when empty). */
    private PairReq find(String from, String to, String challengeId) {
        PairReq found = null;
        for (PairReq q : requests) {
            if (q.from.equals(from) && q.to.equals(to) && q.status.equals("pending")
                    && (challengeId.isEmpty() || q.challengeId.equals(challengeId))) {
                found = q;
            }
        }
        return found;
    }

    private PairReq pendingSent(String userId, String challengeId) {
        for (PairReq q : requests) {
            if (q.from.equals(userId) && q.challengeId.equals(challengeId) && q.status.equals("pending")) {
                return q;
            }
        }
        return null;
    }

    private String partnerOf(String userId, String challengeId) {
        for (PairReq q : requests) {
            if (q.challengeId.equals(challengeId) && q.status.equals("accepted") && involves(q, userId)) {
                return q.from.equals(userId) ? q.to : q.from;
            }
        }
        return null;
    }

    private static boolean involves(PairReq q, String userId) {
        return q.from.equals(userId) || q.to.equals(userId);
    }

    // ------------------------------------------------------------------ enrolment and final steps

    private Map<String, Object> progressSummary(User u, Req r, boolean fin) {
        Challenge c = challenge(r);
        Map<String, Object> out = withUser(ok(fin ? "Final progress" : "Starting progress", c.title), u, null);
        out.put("summary_data", userInfo(u, c, fin));
        out.put("page_data", page(u, c, c.title, fin ? "Final submission" : "Enrolment"));
        return out;
    }

    private Map<String, Object> measurements(User u, Req r, boolean fin) {
        Challenge c = challenge(r);
        Entry e = fin ? finalOpenFor(u, c) : enrolling(u, c);
        if (!fin && !e.profileDone) {
            throw new Refusal("Profile first", "Please complete your profile first.");
        }
        List<String> required = new ArrayList<>(Arrays.asList("weight", "bmi", "bodyfat", "visceralfat"));
        if (!fin) {
            required.add(0, "height");
        }
        Map<String, String> values = new HashMap<>();
        for (String k : fin ? METRICS : new String[]{"height", "weight", "bmi", "bodyfat", "visceralfat", "skeletalmuscle", "biologicalage"}) {
            String v = r.f(k);
            if ((required.contains(k) || !v.isEmpty()) && (number(v) == null || number(v) <= 0)) {
                throw new Refusal("Check " + k, "Please enter a number for " + k + ".");
            }
            values.put(k, v);
        }
        (fin ? e.fin : e.initial).putAll(values);
        Map<String, Object> out = withUser(ok("Measurements saved", "Your " + (fin ? "final" : "starting") + " measurements have been saved."), u, null);
        out.put("challenge_user_data", user(u, e.accountOwner));
        return out;
    }

    private Map<String, Object> attachments(User u, Req r, boolean fin) {
        Challenge c = challenge(r);
        Entry e = fin ? finalOpenFor(u, c) : enrolling(u, c);
        List<String> slots = Arrays.asList(fin ? new String[]{"front", "back", "left", "right", "video"}
                : new String[]{"front", "back", "left", "right", "screenshot", "video"});
        int saved = 0;
        for (Multipart.Part p : r.files) {
            String slot = p.name.startsWith("attachment_view_") ? p.name.substring(16) : "";
            if (slots.contains(slot) && p.data.length > 0) {
                (fin ? e.finalFiles : e.initFiles).put(slot, save(p, "u" + u.id + "c" + c.id + (fin ? "final" : "init") + slot));
                saved++;
            }
        }
        boolean story = fin && r.has("journey_story") && (saved == 0 || !r.f("journey_story").isEmpty());
        if (story) {
            e.story = r.f("journey_story");
        }
        if (saved == 0 && !story) {
            throw new Refusal("Nothing to save", "Please attach a photo or video.");
        }
        Map<String, Object> out = withUser(ok("Saved", saved > 0 ? saved + " file(s) uploaded." : "Your story has been saved."), u, null);
        out.put("summary_data", userInfo(u, c, fin));
        out.put("page_data", page(u, c, c.title, fin ? "Final submission" : "Enrolment"));
        return out;
    }

    private Map<String, Object> confirmInitial(User u, Req r) {
        Challenge c = challenge(r);
        Entry e = peek(u, c);
        if (!e.confirmed) {
            e = enrolling(u, c);
            State s = state(u, c);
            if (!s.pairingDone) {
                throw new Refusal("Partner needed", "Invite a partner or choose to go solo first.");
            }
            if (!e.profileDone) {
                throw new Refusal("Profile needed", "Please complete your profile first.");
            }
            if (!set(e.initial)) {
                throw new Refusal("Measurements needed", "Please enter your starting measurements first.");
            }
            List<String> missing = missingPhotos(e.initFiles);
            if (!missing.isEmpty()) {
                throw new Refusal("Photos needed", "Please upload your " + String.join(", ", missing) + " photo(s).");
            }
            e.confirmed = true;
        }
        boolean ready = e.solo || partnerOf(u.id, c.id) != null;
        Map<String, Object> out = details(u, c, false, "Enrolment confirmed", ready
                ? "You are all set for " + c.title + "." : "You are enrolled; your partner has not answered yet.");
        out.put("redirect_module", m("module", "enrolment", "value", ready ? "step7a" : "step7b"));
        return out;
    }

    private Map<String, Object> confirmFinal(User u, Req r) {
        Challenge c = challenge(r);
        Entry e = peek(u, c);
        if (!e.finalConfirmed) {
            e = finalOpenFor(u, c);
            if (!set(e.fin)) {
                throw new Refusal("Measurements needed", "Please enter your final measurements first.");
            }
            List<String> missing = missingPhotos(e.finalFiles);
            if (!missing.isEmpty()) {
                throw new Refusal("Photos needed", "Please upload your final " + String.join(", ", missing) + " photo(s).");
            }
            if (e.story.length() < 250) {
                throw new Refusal("Story needed", "Your journey story needs at least 250 characters (now " + e.story.length() + ").");
            }
            e.finalConfirmed = true;
            String partnerId = partnerOf(u.id, c.id);
            if (partnerId != null) {
                note(partnerId, "Partner finished", u.name + " has made the final submission for " + c.title + ".");
            }
        }
        return details(u, c, false, "Final submission received", "Thank you for completing " + c.title + ".");
    }

    /** An enrolment that may still change: paid, not confirmed, challenge not over. */
    private Entry enrolling(User u, Challenge c) {
        Entry e = peek(u, c);
        if (!e.paid) {
            throw new Refusal("Not enrolled", "Enter your purchase receipt for " + c.title + " first.");
        }
        if (e.confirmed) {
            throw new Refusal("Already confirmed", "Your enrolment is confirmed and can no longer change.");
        }
        if (LocalDate.now(BackendServer.clock).isAfter(c.end)) {
            throw new Refusal("Challenge ended", c.title + " has ended.");
        }
        return e;
    }

    /** An enrolment whose final submission is open now. */
    private Entry finalOpenFor(User u, Challenge c) {
        Entry e = peek(u, c);
        if (!e.confirmed || e.gaveUp) {
            throw new Refusal("Not enrolled", "You have no running enrolment in " + c.title + ".");
        }
        if (e.finalConfirmed) {
            throw new Refusal("Already submitted", "Your final submission for " + c.title + " is done.");
        }
        if (!finalOpen(c)) {
            throw new Refusal("Final submission closed", "The final submission is open from "
                    + show(c.end.minusDays(c.finalBefore)) + " to " + show(c.end.plusDays(c.finalAfter)) + ".");
        }
        return e;
    }

    private Map<String, Object> userInfo(User u, Challenge c, boolean fin) {
        Entry e = peek(u, c);
        Map<String, String> values = fin ? e.fin : e.initial;
        Map<String, String> files = fin ? e.finalFiles : e.initFiles;
        String height = nz(e.initial.get("height"));
        Map<String, Object> info = m("user_profile_photo", url(u.photo), "user_name", u.name, "user_id", u.id,
                "user_iboid", u.iboid, "user_dob_display", dobShow(u), "user_age", age(u),
                "user_location_state", u.state, "user_location_country", u.country, "user_email", u.email,
                "user_gender", u.gender, "user_body_height", height, "selection_date", ymd(LocalDate.now(BackendServer.clock)),
                "selection_date_display", show(LocalDate.now(BackendServer.clock)),
                "attachment_view_front", url(files.get("front")), "attachment_view_back", url(files.get("back")),
                "attachment_view_left", url(files.get("left")), "attachment_view_right", url(files.get("right")),
                "attachment_view_video", url(files.get("video")), "attachment_view_screenshot", url(files.get("screenshot")),
                "journey_story", fin ? e.story : "", "attachment_view_weightmanagement", url(e.initFiles.get("screenshot")),
                "attachment_view_supplementalmaterials", "", "height", height, "height_info", height.isEmpty() ? "" : "cm");
        for (String k : METRICS) {
            info.put(k, nz(values.get(k)));
            info.put(k + "_info", info(k, values.get(k), u, e));
        }
        return info;
    }

    // ------------------------------------------------------------------ progress and summaries

    private Map<String, Object> progressDetail(User u, Req r) {
        Challenge c = challenge(r);
        LocalDate day = parse(YMD, r.f("selection_date"));
        if (day == null) {
            throw new Refusal("Date", "selection_date must be a yyyyMMdd date.");
        }
        User who = selected(u, c, r.f("user_id"));
        return progressPayload(u, who, c, day, ok("Day " + (ChronoUnit.DAYS.between(c.start, day) + 1), show(day)));
    }

    private Map<String, Object> updateProgress(User u, Req r) {
        Challenge c = challenge(r);
        if (!r.f("user_id").isEmpty() && !r.f("user_id").equals(u.id)) {
            throw new Refusal("Not allowed", "You can only update your own progress.");
        }
        Entry e = peek(u, c);
        if (!e.confirmed || e.gaveUp) {
            throw new Refusal("Not enrolled", "You have no running enrolment in " + c.title + ".");
        }
        if (e.finalConfirmed) {
            throw new Refusal("Updates closed", "Your final submission is in, so daily updates are closed.");
        }
        LocalDate day = parse(YMD, r.f("selection_date"));
        LocalDate last = LocalDate.now(BackendServer.clock).isBefore(c.end) ? LocalDate.now(BackendServer.clock) : c.end;
        if (day == null || day.isBefore(c.start) || day.isAfter(last)) {
            throw new Refusal("Date not open", "Progress can be entered for " + show(c.start) + " to " + show(last) + ".");
        }
        Day entry = new Day();
        for (String k : METRICS) {
            String v = r.f(k);
            boolean required = k.equals("weight") || k.equals("bmi");
            if ((required || !v.isEmpty()) && (number(v) == null || number(v) <= 0)) {
                throw new Refusal("Check " + k, "Please enter a number for " + k + ".");
            }
            entry.m.put(k, v);
        }
        fillMeals(entry, r.f("breakfastcal"), r.f("lunchcal"), r.f("dinnercal"));
        e.days.put(ymd(day), entry);
        return progressPayload(u, u, c, day, ok("Progress saved", "Your progress for " + show(day) + " has been saved ("
                + num(entry.total) + " kcal)."));
    }

    private Map<String, Object> progressPayload(User u, User who, Challenge c, LocalDate day, Map<String, Object> out) {
        String partnerId = partnerOf(u.id, c.id);
        List<Object> rows = new ArrayList<>();
        rows.add(progress(u, c, ymd(day)));
        if (partnerId != null) {
            rows.add(progress(users.get(partnerId), c, ymd(day)));
        }
        withUser(out, u, null);
        out.put("challenge_data", summaryDetails(who, c));
        out.put("progress_data", progress(who, c, ymd(day)));
        out.put("pair_partner", partnerId != null);
        out.put("pair_partner_data", rows);
        out.put("page_data", page(u, c, "Day " + (ChronoUnit.DAYS.between(c.start, day) + 1), show(day)));
        return out;
    }

    private Map<String, Object> summary(User u, Req r, boolean fin) {
        Challenge c = challenge(r);
        User who = selected(u, c, r.f("user_id"));
        Entry e = peek(who, c);
        String partnerId = partnerOf(who.id, c.id);
        List<Object> rows = new ArrayList<>();
        rows.add(progress(who, c, null));
        if (partnerId != null) {
            rows.add(progress(users.get(partnerId), c, null));
        }
        Map<String, Object> out = withUser(ok(c.title, who.name), u, null);
        out.put("challenge_data", summaryDetails(who, c));
        out.put("progress_data", progress(who, c, null));
        out.put("pair_partner", partnerId != null);
        out.put("pair_partner_data", rows);
        Map<String, Object> page = page(who, c, c.title, who.name);
        page.put("enable_photos_attachment", !e.initFiles.isEmpty() || !e.finalFiles.isEmpty());
        page.put("enable_button_share", who == u && e.finalConfirmed);
        page.put("show_thankyou", fin && who == u && e.finalConfirmed && !e.thankyouShown);
        if (fin && who == u && e.finalConfirmed) {
            e.thankyouShown = true;
        }
        out.put("page_data", page);
        return out;
    }

    /** The user named by a user_id field: the caller (when empty) or the caller's partner. */
    private User selected(User u, Challenge c, String userId) {
        if (userId.isEmpty() || userId.equals(u.id)) {
            return u;
        }
        if (userId.equals(partnerOf(u.id, c.id))) {
            return users.get(userId);
        }
        throw new Refusal("Not allowed", "You can only see your own or your partner's progress.");
    }

    private Map<String, Object> summaryDetails(User who, Challenge c) {
        Entry e = peek(who, c);
        State s = state(who, c);
        return m("id", c.id, "complete", e.finalConfirmed, "progress", e.confirmed && !e.finalConfirmed && !e.gaveUp,
                "title", c.title, "subtitle", c.subtitle, "status_display", s.status,
                "challenge_start_date", ymd(c.start), "challenge_start_date_display", show(c.start),
                "challenge_end_date", ymd(c.end), "challenge_end_date_display", show(c.end),
                "challenge_currentday_display", dayDisplay(c), "challenge_currentstatus_display", s.status,
                "challenge_currentseason_display", c.season);
    }

    /**
     * A ChallengeSummaryProgress. With a date: that day's entry against the starting values.
     * Without: the latest values (final, else last daily entry, else starting) against the starting values.
     */
    private Map<String, Object> progress(User who, Challenge c, String date) {
        Entry e = peek(who, c);
        Day day = date != null ? e.days.get(date) : e.days.isEmpty() ? null : e.days.lastEntry().getValue();
        Day first = e.days.isEmpty() ? null : e.days.firstEntry().getValue();
        Map<String, String> after = date == null ? current(e) : day == null ? new HashMap<>() : day.m;
        Map<String, Object> p = m("id", who.id + "-" + c.id, "user_name", who.name, "user_id", who.id,
                "user_iboid", who.iboid, "user_dob_display", dobShow(who), "user_age", age(who), "user_gender", who.gender,
                "user_location_state", who.state, "user_location_country", who.country, "user_email", who.email,
                "user_body_height", nz(e.initial.get("height")), "user_profile_photo", url(who.photo),
                "selection_date", date == null ? "" : date,
                "selection_date_display", date == null ? "" : show(parse(YMD, date)));
        for (String slot : PHOTOS) {
            p.put("attachment_view_" + slot, url(e.finalFiles.get(slot)));
            p.put("attachment_view_" + slot + "_initial", url(e.initFiles.get(slot)));
        }
        p.put("attachment_view_video", url(e.finalFiles.getOrDefault("video", e.initFiles.get("video"))));
        p.put("attachment_view_weightmanagement", url(e.initFiles.get("screenshot")));
        p.put("attachment_view_supplementalmaterials", "");
        for (String k : METRICS) {
            String before = nz(e.initial.get(k));
            String now = nz(after.get(k));
            String[] change = change(number(before), number(now));
            p.put(k, now);
            p.put(k + "_info", info(k, now, who, e));
            p.put(k + "_before", before);
            p.put(k + "_after", now);
            p.put(k + "_changes", change[0]);
            p.put(k + "_increasedecrease", change[1]);
        }
        for (int i = 0; i < MEALS.length; i++) {
            List<String> items = day == null ? new ArrayList<>() : day.meals.get(i);
            String before = first == null ? "" : num(sum(first.meals.get(i)));
            String now = day == null ? "" : num(sum(items));
            String[] change = change(number(before), number(now));
            p.put(MEALS[i], now);
            p.put(MEALS[i] + "_array", items);
            p.put(MEALS[i] + "_info", now.isEmpty() ? "" : "kcal");
            p.put(MEALS[i] + "_before", before);
            p.put(MEALS[i] + "_after", now);
            p.put(MEALS[i] + "_changes", change[0]);
            p.put(MEALS[i] + "_increasedecrease", change[1]);
        }
        p.put("totalcal", day == null ? "" : num(day.total));
        p.put("totalcal_info", day == null ? "" : "kcal");
        return p;
    }

    /** The latest measurements: final, else the last daily entry, else the starting ones. */
    private static Map<String, String> current(Entry e) {
        if (set(e.fin)) {
            return e.fin;
        }
        Map<String, String> latest = e.initial;
        for (Day d : e.days.values()) {
            if (set(d.m)) {
                latest = d.m;
            }
        }
        return latest;
    }

    private String info(String metric, String value, User who, Entry e) {
        Double v = number(value);
        if (v == null) {
            return "";
        }
        boolean male = "male".equalsIgnoreCase(who.gender);
        switch (metric) {
            case "weight": {
                Double h = number(e.initial.get("height"));
                if (h == null || h <= 0) {
                    return "kg";
                }
                double m2 = (h / 100) * (h / 100);
                return "Healthy range " + num(18.5 * m2) + "-" + num(24.9 * m2) + " kg";
            }
            case "bmi":
                return v < 18.5 ? "Underweight" : v < 25 ? "Normal" : v < 30 ? "Overweight" : "Obese";
            case "bodyfat":
                return band(v, male ? new double[]{10, 20, 25} : new double[]{20, 30, 35});
            case "visceralfat":
                return v < 10 ? "Normal" : v < 15 ? "High" : "Very high";
            case "skeletalmuscle":
                return band(v, male ? new double[]{33.3, 39.4, 44.1} : new double[]{24.3, 30.4, 35.4});
            default: {
                String years = age(who);
                if (years.isEmpty()) {
                    return "";
                }
                long diff = Math.round(v) - Long.parseLong(years);
                return diff == 0 ? "Same as your age" : Math.abs(diff) + (diff < 0 ? " years below" : " years above") + " your age";
            }
        }
    }

    private static String band(double v, double[] limits) {
        return v < limits[0] ? "Low" : v < limits[1] ? "Normal" : v < limits[2] ? "High" : "Very high";
    }

    private static String[] change(Double before, Double after) {
        if (before == null || after == null) {
            return new String[]{"", "normal"};
        }
        double d = BigDecimal.valueOf(after - before).setScale(2, RoundingMode.HALF_UP).doubleValue();
        return new String[]{(d > 0 ? "+" : "") + num(d), d > 0 ? "increase" : d < 0 ? "decrease" : "normal"};
    }

    private String shareText(Challenge c, Entry e) {
        Map<String, String> now = current(e);
        String[] change = change(number(e.initial.get("weight")), number(now.get("weight")));
        return "I completed " + c.title + "! Weight " + nz(e.initial.get("weight")) + " -> " + nz(now.get("weight"))
                + " kg" + (change[0].isEmpty() ? "" : " (" + change[0] + " kg)") + ".";
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> fail(String title, String desc) {
        return m("api_status", 0, "msg_title", title, "msg_desc", desc, "redirectLogin", 0);
    }

    private Map<String, Object> ok(String title, String desc) {
        return m("api_status", 1, "msg_title", title, "msg_desc", desc, "redirectLogin", 0);
    }

    private Map<String, Object> withUser(Map<String, Object> out, User u, Boolean accountOwner) {
        out.put("user_data", user(u, accountOwner));
        return out;
    }

    private Map<String, Object> user(User u, Boolean accountOwner) {
        return m("id", u.id, "user_iboid", u.iboid, "name", u.name, "dob", u.dob, "gender", u.gender,
                "email", u.email, "contact_number_countrycode", u.cc, "contact_number", u.phone, "state", u.state,
                "country", u.country, "profile_photo", url(u.photo), "system_user_token", nz(sessions.get(u.id)),
                "account_owner", accountOwner == null || accountOwner, "is_social_login", false);
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Challenge challenge(Req r) {
        Challenge c = challenges.get(r.f("challenge_id"));
        if (c == null) {
            throw new Refusal("Challenge not found", "There is no challenge " + r.f("challenge_id") + ".");
        }
        return c;
    }

    private User byIbo(String iboid) {
        for (User u : users.values()) {
            if (u.iboid.equalsIgnoreCase(iboid.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The stored entry, or a blank one that is not stored. */
    private Entry peek(User u, Challenge c) {
        Entry e = entries.get(u.id + "/" + c.id);
        return e == null ? new Entry() : e;
    }

    private Entry entry(String userId, String challengeId) {
        return entries.computeIfAbsent(userId + "/" + challengeId, k -> new Entry());
    }

    private Note note(String userId, String title, String content) {
        Note n = new Note();
        n.id = "N" + (++counter);
        n.userId = userId;
        n.title = title;
        n.content = content;
        n.type = "text";
        n.image = "";
        n.redirectType = "";
        n.redirectValue = "";
        n.at = LocalDateTime.now(BackendServer.clock);
        notes.add(n);
        return n;
    }

    private boolean finalOpen(Challenge c) {
        LocalDate today = LocalDate.now(BackendServer.clock);
        return !today.isBefore(c.end.minusDays(c.finalBefore)) && !today.isAfter(c.end.plusDays(c.finalAfter));
    }

    private static String dayDisplay(Challenge c) {
        LocalDate today = LocalDate.now(BackendServer.clock);
        if (today.isBefore(c.start)) {
            return "Starts in " + ChronoUnit.DAYS.between(today, c.start) + " day(s)";
        }
        if (today.isAfter(c.end)) {
            return "Ended";
        }
        return "Day " + (ChronoUnit.DAYS.between(c.start, today) + 1) + " of " + (ChronoUnit.DAYS.between(c.start, c.end) + 1);
    }

    private static boolean set(Map<String, String> measures) {
        return !nz(measures.get("weight")).isEmpty();
    }

    private static List<String> missingPhotos(Map<String, String> files) {
        List<String> missing = new ArrayList<>();
        for (String slot : PHOTOS) {
            if (!files.containsKey(slot)) {
                missing.add(slot);
            }
        }
        return missing;
    }

    private static void fillMeals(Day day, String... meals) {
        day.total = 0;
        for (String meal : meals) {
            List<String> items = new ArrayList<>();
            if (!meal.isEmpty()) {
                for (String item : meal.split(",", -1)) {
                    items.add(item.trim());
                }
            }
            day.meals.add(items);
            day.total += sum(items);
        }
    }

    private static double sum(List<String> items) {
        double total = 0;
        for (String item : items) {
            Double v = number(item);
            total += v == null ? 0 : v;
        }
        return total;
    }

    private static Double number(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            double v = Double.parseDouble(s.trim().replace(',', '.'));
            return Double.isNaN(v) || Double.isInfinite(v) ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number with at most two decimals and no trailing zeros. */
    private static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String age(User u) {
        LocalDate dob = parse(DOB, u.dob);
        return dob == null ? "" : String.valueOf(Period.between(dob, LocalDate.now(BackendServer.clock)).getYears());
    }

    private static String dobShow(User u) {
        LocalDate dob = parse(DOB, u.dob);
        return dob == null ? u.dob : show(dob);
    }

    private static LocalDate parse(DateTimeFormatter format, String text) {
        try {
            return LocalDate.parse(text, format);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String ymd(LocalDate d) {
        return d.format(YMD);
    }

    private static String show(LocalDate d) {
        return d.format(SHOW);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** URL of a stored file, or "" for none. */
    private String url(String name) {
        return name == null || name.isEmpty() ? "" : base + "files/" + name;
    }

    /** Stores an uploaded part under a new name and returns that name. */
    private String save(Multipart.Part part, String prefix) {
        String ext = "";
        if (part.filename != null && part.filename.lastIndexOf('.') >= 0) {
            ext = part.filename.substring(part.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        if (!ext.matches("[a-z0-9]{1,5}")) {
            String type = part.contentType.toLowerCase(Locale.ROOT);
            ext = type.contains("png") ? "png" : type.contains("mp4") || type.startsWith("video") ? "mp4" : type.startsWith("image") ? "jpg" : "bin";
        }
        String name = prefix.replaceAll("[^A-Za-z0-9]", "") + "_" + (++counter) + "." + ext;
        try {
            Files.write(filesDir.resolve(name), part.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    /** A solid-colour PNG for a seed image name. */
    private void placeholder(String name, String colour) {
        BufferedImage image = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        try {
            ImageIO.write(image, "png", filesDir.resolve(name).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String mimeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static String s(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || !v.isJsonObject() ? new JsonObject() : v.getAsJsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || !v.isJsonArray() ? new JsonArray() : v.getAsJsonArray();
    }
}
