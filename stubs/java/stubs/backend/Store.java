/*
 * Part of the stand-in for the app's REST backend, which can't be had here (see BackendServer):
 * the in-memory store, seeded from stubs/backend-data.json, and what each endpoint of
 * app/api/ApiService.kt does with it. Answers use the JSON names of the app's models.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class Store {
    /** An answer: the envelope's message and data. */
    record Reply(String message, JsonElement data) {
    }

    /** An error answer: HTTP status, message, and field errors as MessageUtils reads them. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject data;

        ApiError(int status, String message) {
            this(status, message, null);
        }

        ApiError(int status, String message, JsonObject data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    /** Route prefix (kind) to the list's name in the data file, model_type and notification key. */
    private static final Map<String, String> PLURAL = Map.of("school", "schools", "nursery", "nurseries", "university", "universities");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Stored user keys that UserData leaves out (image is sent as a URL). */
    private static final List<String> NOT_USER_DATA = List.of("password", "favourite_schools", "favourite_nurseries",
            "firebase_tokens", "firebase_id", "settings", "forget_password_code", "phone_country", "image");

    final Map<String, List<Map<String, Object>>> log = new LinkedHashMap<>();
    String filesBase = "";
    private final Path dataFile;
    private final Map<Integer, JsonObject> countries = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> districts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> facilityValues = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> facilityTypeOf = new HashMap<>();
    private final Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> institutes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Req.Upload> uploads = new HashMap<>();
    private final Random random = new Random();
    private JsonObject data;
    private int pageSize;
    private List<JsonObject> users;
    private List<JsonObject> teachers;
    private List<JsonObject> questions;
    private List<JsonObject> notifications;

    Store(Path dataFile) {
        this.dataFile = dataFile;
        reset();
    }

    void reset() {
        try {
            data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("backend data file " + dataFile.toAbsolutePath(), e);
        }
        pageSize = data.get("page_size").getAsInt();
        countries.clear();
        cities.clear();
        districts.clear();
        facilityValues.clear();
        facilityTypeOf.clear();
        subjects.clear();
        for (JsonObject country : objects(data, "countries")) {
            countries.put(id(country), without(country, "cities"));
            for (JsonObject city : objects(country, "cities")) {
                JsonObject c = without(city, "districts");
                c.addProperty("country_id", id(country));
                cities.put(id(c), c);
                for (JsonObject district : objects(city, "districts")) {
                    JsonObject d = district.deepCopy();
                    d.addProperty("city_id", id(c));
                    districts.put(id(d), d);
                }
            }
        }
        for (JsonObject type : objects(data, "facilities")) {
            for (JsonObject value : objects(type, "facility_values")) {
                facilityValues.put(id(value), value);
                facilityTypeOf.put(id(value), without(type, "facility_values"));
            }
        }
        for (JsonObject subject : objects(data, "subjects")) {
            subjects.put(id(subject), subject);
        }
        PLURAL.forEach((kind, plural) -> institutes.put(kind, objects(data, plural)));
        users = objects(data, "users");
        teachers = objects(data, "teachers");
        questions = objects(data, "questions");
        notifications = objects(data, "notifications");
        tokens.clear();
        uploads.clear();
        log.clear();
    }

    Reply handle(Req r) {
        String kind = r.route.contains("/") ? r.route.substring(0, r.route.indexOf('/')) : "";
        return switch (r.method + " " + r.route) {
            case "GET main/get-countries" -> ok(map(countries.values(), JsonObject::deepCopy));
            case "GET main/get-cities" -> {
                int country = r.needInt("country_id");
                yield ok(map(filter(cities.values(), c -> num(c, "country_id") == country), this::city));
            }
            case "GET main/get-districts" -> ok(districts(r.needInt("city_id")));
            case "GET main/get-facilities" -> ok(facilities());
            case "GET main/filter" -> ok(filterInstitutes(r));
            case "GET main/auto-complete" -> ok(search(r.opt("keyword")));
            case "GET school/get-all", "GET nursery/get-all", "GET university/get-all" ->
                    ok(page(map(institutes.get(kind), s -> institute(kind, s)), r.page()));
            case "GET school/profile", "GET nursery/profile", "GET university/profile" -> {
                String slug = r.need("slug_en");
                JsonObject s = first(institutes.get(kind), i -> slug.equals(str(i, "slug_en")));
                if (s == null) {
                    throw new ApiError(404, "No " + kind + " has the slug " + slug + ".");
                }
                yield ok(institute(kind, s));
            }
            case "GET school/get-similar", "GET nursery/get-similar", "GET university/get-similar" ->
                    ok(similar(kind, r.needInt(kind + "_id"), r.optInt("district_id")));
            case "POST school/add-rate", "POST nursery/add-rate", "POST university/add-rate" -> rate(r, kind);
            case "GET school/auto-complete" -> {
                String key = r.opt("key");
                yield ok(map(filter(institutes.get("school"), s -> matches(s, key)), s -> pick(s, "id", "name_en", "name_ar")));
            }
            case "GET school/get-videos" -> {
                int school = r.needInt("school_id");
                yield ok(page(map(filter(institutes.get("school"), s -> s.has("video") && id(s) != school), this::video), r.page()));
            }
            case "GET school/get-fees" -> ok(fees(r));
            // Create requests only check for a signed-in user and a name_en, then reply; nothing
            // is stored, so the new entry never shows up in get-all, profile or search, whatever
            // the reply says about review.
            case "POST school/create", "POST nursery/create", "POST university/create" -> {
                user(r);
                r.need("name_en");
                yield ok("Your request to add the " + kind + " has been sent; it will be published after review.");
            }
            // As with the institute create requests, the teacher is checked for a name and then
            // dropped; the teachers list is not changed.
            case "POST teacher/create" -> {
                user(r);
                r.need("name");
                yield ok("Your request to add the teacher has been sent; it will be published after review.");
            }
            case "GET teacher/get-subjects" -> ok(map(subjects.values(), JsonObject::deepCopy));
            case "GET teacher/get-all" -> ok(page(map(teachers, this::teacher), r.page()));
            case "GET teacher/profile" -> ok(teacher(teacherById(r.needInt("teacher_id"))));
            case "GET pages/community/get-all-questions" -> {
                List<JsonObject> newest = new ArrayList<>(questions);
                newest.sort(Comparator.comparingInt(Store::id).reversed());
                yield ok(page(map(newest, this::question), r.page()));
            }
            case "GET pages/community/get-question" -> ok(question(questionById(r.needInt("question_id"))));
            case "POST pages/community/ask-question" -> ask(r);
            case "POST pages/community/add-answer" -> answer(r);
            case "GET pages/text-pages/get-terms" -> ok(new JsonPrimitive(localized(r, "terms")));
            case "GET pages/text-pages/get-privacy" -> ok(new JsonPrimitive(localized(r, "privacy")));
            case "POST user/login" -> {
                String token = login(r.need("email"), r.need("password"));
                if (token == null) {
                    throw new ApiError(422, "These credentials do not match our records.");
                }
                JsonObject u = userByToken(token);
                addFirebaseToken(u, r.opt("firebase_token"));
                yield new Reply("Logged in successfully.", auth(u, token));
            }
            case "POST user/register" -> register(r);
            case "POST user/social-login" -> socialLogin(r);
            case "POST user/forget-password" -> forgetPassword(r);
            case "POST user/change-password" -> changePassword(r);
            case "POST user/logout" -> {
                JsonObject u = user(r);
                tokens.remove(r.token);
                String firebase = r.opt("firebase_token");
                if (firebase != null && u.has("firebase_tokens")) {
                    u.getAsJsonArray("firebase_tokens").remove(new JsonPrimitive(firebase));
                }
                yield ok("Logged out.");
            }
            case "POST user/add-firebase-token" -> {
                addFirebaseToken(user(r), r.need("firebase_token"));
                yield ok("Token saved.");
            }
            case "GET user/process/profile" -> ok(userData(user(r)));
            case "POST user/process/edit" -> editProfile(r);
            case "GET user/process/favourite-schools-ids" -> ok(favourites(user(r), "school").deepCopy());
            case "GET user/process/favourite-nurseries-ids" -> ok(favourites(user(r), "nursery").deepCopy());
            case "POST user/process/add-favourite-school" -> toggleFavourite(r, "school");
            case "POST user/process/add-favourite-nursery" -> toggleFavourite(r, "nursery");
            case "POST user/process/delete-favourite-school" -> deleteFavourite(r, "school");
            case "POST user/process/delete-favourite-nursery" -> deleteFavourite(r, "nursery");
            case "GET user/process/get-favourite-schools" -> ok(favouriteItems(r, "school"));
            case "GET user/process/get-favourite-nurseries" -> ok(favouriteItems(r, "nursery"));
            case "GET user/process/compare-schools" -> ok(compare(r, "school"));
            case "GET user/process/compare-nurseries" -> ok(compare(r, "nursery"));
            case "GET user/notification/get-all" -> ok(page(map(notificationsOf(user(r)), this::notification), r.page()));
            case "GET user/notification/total-unread-notification" ->
                    ok(new JsonPrimitive(filter(notificationsOf(user(r)), n -> isNull(n, "read_at")).size()));
            case "POST user/notification/mark-as-read" -> {
                for (JsonObject n : notificationsOf(user(r))) {
                    if (isNull(n, "read_at")) {
                        n.addProperty("read_at", now());
                    }
                }
                yield ok("All notifications are marked as read.");
            }
            case "GET user/notification/get" -> {
                String id = r.need("id");
                JsonObject n = first(notificationsOf(user(r)), x -> id.equals(str(x, "id")));
                if (n == null) {
                    throw new ApiError(404, "Notification not found.");
                }
                if (isNull(n, "read_at")) {
                    n.addProperty("read_at", now());
                }
                yield ok("Notification marked as read.");
            }
            case "GET user/notification/get-notification-setting" -> ok(settings(user(r)).deepCopy());
            case "POST user/notification/update-notification-setting" -> updateSettings(r);
            // The edit request is validated (user, an existing target, column_name and value) and
            // then discarded; the stored institute or teacher keeps its old values.
            case "POST features/request-edit/edit-params" -> {
                user(r);
                editTarget(r);
                r.need("column_name");
                if (!r.has("value")) {
                    throw new ApiError(422, "The value field is required.");
                }
                yield ok("Your edit request has been sent; it will be published after review.");
            }
            // The images are checked for presence only and are not saved, so they never appear in
            // any gallery.
            case "POST features/request-edit/edit-images" -> {
                user(r);
                editTarget(r);
                r.need("column_name");
                if (r.files("images").isEmpty()) {
                    throw new ApiError(422, "Choose at least one image.");
                }
                yield ok("Your images have been sent; they will be published after review.");
            }
            default -> throw new ApiError(404, "No endpoint " + r.method + " /api/v3/" + r.route + ".");
        };
    }

    // ---- users and auth

    String login(String email, String password) {
        JsonObject u = userByEmail(email);
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            return null;
        }
        return issueToken(u);
    }

    private JsonObject user(Req r) {
        JsonObject u = r.token == null ? null : userByToken(r.token);
        if (u == null) {
            throw new ApiError(401, "Unauthenticated.");
        }
        r.userId = id(u);
        return u;
    }

    private JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : first(users, u -> id(u) == id);
    }

    private JsonObject userByEmail(String email) {
        return email == null ? null : first(users, u -> email.trim().equalsIgnoreCase(str(u, "email")));
    }

    private String issueToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(u));
        return token;
    }

    private static void addFirebaseToken(JsonObject u, String token) {
        if (token == null) {
            return;
        }
        if (!u.has("firebase_tokens")) {
            u.add("firebase_tokens", new JsonArray());
        }
        JsonArray all = u.getAsJsonArray("firebase_tokens");
        if (!all.contains(new JsonPrimitive(token))) {
            all.add(token);
        }
        u.addProperty("firebase_id", token);
    }

    private Reply register(Req r) {
        String name = r.need("name");
        String email = checkEmail(r.need("email"), null);
        String password = r.need("password");
        checkNewPassword(password, r.str("confirm_password"));
        JsonObject u = new JsonObject();
        u.addProperty("id", users.stream().mapToInt(Store::id).max().orElse(0) + 1);
        u.addProperty("name", name);
        u.addProperty("email", email);
        u.addProperty("password", password);
        copyFields(r, u, "phone", "phone_code", "phone_country");
        copyNumbers(r, u, "country_id", "city_id", "district_id", "newsletter");
        u.addProperty("verified_status", "unverified");
        u.addProperty("active", "1");
        u.addProperty("locale", r.lang);
        u.addProperty("created_at", now());
        u.addProperty("updated_at", now());
        u.add("favourite_schools", new JsonArray());
        u.add("favourite_nurseries", new JsonArray());
        saveImage(r, u);
        // The sign-up form spells the part firbase_token.
        addFirebaseToken(u, r.opt("firbase_token") != null ? r.opt("firbase_token") : r.opt("firebase_token"));
        users.add(u);
        return new Reply("Your account has been created.", auth(u, issueToken(u)));
    }

    private Reply socialLogin(Req r) {
        String email = r.opt("email");
        String provider = r.need("provider");
        String providerId = r.need("provider_id");
        JsonObject u = email != null ? userByEmail(email)
                : first(users, x -> provider.equals(str(x, "provider")) && providerId.equals(str(x, "provider_id")));
        if (u == null) {
            u = new JsonObject();
            u.addProperty("id", users.stream().mapToInt(Store::id).max().orElse(0) + 1);
            u.addProperty("name", r.opt("name") != null ? r.opt("name") : provider + " user");
            if (email != null) {
                u.addProperty("email", email);
            }
            if (r.opt("image") != null) {
                u.addProperty("image", r.opt("image"));
            }
            u.addProperty("verified_status", "verified");
            u.addProperty("active", "1");
            u.addProperty("locale", r.lang);
            u.addProperty("created_at", now());
            u.add("favourite_schools", new JsonArray());
            u.add("favourite_nurseries", new JsonArray());
            users.add(u);
        }
        u.addProperty("provider", provider);
        u.addProperty("provider_id", providerId);
        u.addProperty("updated_at", now());
        addFirebaseToken(u, r.opt("firebase_token"));
        return new Reply("Logged in successfully.", auth(u, issueToken(u)));
    }

    private Reply forgetPassword(Req r) {
        JsonObject u = userByEmail(r.need("email"));
        if (u == null) {
            throw fieldError("email", "We can't find a user with that email address.");
        }
        // The reply says a code was emailed, but this stub sends nothing: it only stores a
        // six-digit code on the user record, and no endpoint here reads that code back.
        u.addProperty("forget_password_code", String.format("%06d", random.nextInt(1_000_000)));
        return ok("We have emailed you a code to reset your password.");
    }

    private Reply changePassword(Req r) {
        JsonObject u = user(r);
        String old = r.need("old_password");
        String password = r.need("new_password");
        if (!old.equals(str(u, "password"))) {
            throw new ApiError(422, "The old password is incorrect.");
        }
        checkNewPassword(password, r.str("confirm_password"));
        u.addProperty("password", password);
        u.addProperty("updated_at", now());
        return ok("Your password has been changed.");
    }

    private Reply editProfile(Req r) {
        JsonObject u = user(r);
        String type = r.opt("type");
        if (type != null && !List.of("student", "parent", "teacher").contains(type)) {
            throw new ApiError(422, "The selected type is invalid.");
        }
        if (r.opt("email") != null) {
            u.addProperty("email", checkEmail(r.opt("email"), u));
        }
        copyFields(r, u, "name", "phone", "phone_code", "phone_country", "ex_school", "type", "address");
        copyNumbers(r, u, "country_id", "city_id", "district_id", "school_id");
        saveImage(r, u);
        u.addProperty("updated_at", now());
        return new Reply("Your profile has been updated.", userData(u));
    }

    private String checkEmail(String email, JsonObject self) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fieldError("email", "The email must be a valid email address.");
        }
        JsonObject other = userByEmail(email);
        if (other != null && other != self) {
            throw fieldError("email", "The email has already been taken.");
        }
        return email;
    }

    private static void checkNewPassword(String password, String confirmation) {
        if (password.length() < 6) {
            throw fieldError("password", "The password must be at least 6 characters.");
        }
        if (!password.equals(confirmation)) {
            throw fieldError("password", "The password confirmation does not match.");
        }
    }

    /** A validation error as MessageUtils reads it: data.email is an array, data.password a string. */
    private static ApiError fieldError(String field, String message) {
        JsonObject errors = new JsonObject();
        if (field.equals("email")) {
            JsonArray list = new JsonArray();
            list.add(message);
            errors.add(field, list);
        } else {
            errors.addProperty(field, message);
        }
        return new ApiError(422, message, errors);
    }

    private static void copyFields(Req r, JsonObject u, String... names) {
        for (String name : names) {
            if (r.str(name) != null) {
                u.addProperty(name, r.str(name).trim());
            }
        }
    }

    private static void copyNumbers(Req r, JsonObject u, String... names) {
        for (String name : names) {
            Integer value = r.optInt(name);
            if (value != null) {
                u.addProperty(name, value);
            }
        }
    }

    private void saveImage(Req r, JsonObject u) {
        List<Req.Upload> images = r.files("img");
        if (!images.isEmpty()) {
            Req.Upload image = images.get(0);
            String path = "files/uploads/" + (uploads.size() + 1) + "-" + image.filename.replaceAll("[^A-Za-z0-9._-]", "");
            uploads.put(path, image);
            u.addProperty("image", path);
        }
    }

    /** AuthResponse. */
    private JsonObject auth(JsonObject u, String token) {
        JsonObject o = pick(u, "id", "name", "email", "firebase_id", "phone", "phone_code", "country_id", "city_id", "district_id");
        o.addProperty("image", url(str(u, "image")));
        o.addProperty("token", token);
        JsonObject d = districts.get(num(u, "district_id"));
        if (d != null) {
            o.add("district", district(d));
        }
        return o;
    }

    /** UserData: absent values are left out, as the app's defaults stand for them; no photo is image: null. */
    private JsonObject userData(JsonObject u) {
        JsonObject o = without(u, NOT_USER_DATA.toArray(new String[0]));
        o.addProperty("image", url(str(u, "image")));
        if (countries.containsKey(num(u, "country_id"))) {
            o.add("country", countries.get(num(u, "country_id")).deepCopy());
        }
        if (cities.containsKey(num(u, "city_id"))) {
            o.add("city", city(cities.get(num(u, "city_id"))));
        }
        if (districts.containsKey(num(u, "district_id"))) {
            o.add("district", district(districts.get(num(u, "district_id"))));
        }
        JsonObject school = first(institutes.get("school"), s -> id(s) == num(u, "school_id"));
        if (school != null) {
            o.add("school", smallInstitute(school));
        }
        return o;
    }

    // ---- places and facilities

    private JsonObject city(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("image_en", url(str(c, "image_en")));
        o.addProperty("image_ar", url(str(c, "image_ar")));
        return o;
    }

    private JsonObject district(JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject c = cities.get(num(d, "city_id"));
        if (c != null) {
            o.add("city", city(c));
        }
        return o;
    }

    /** A city's districts, led by its "all districts" entry (id 0), which the filter screen expects. */
    private JsonArray districts(int cityId) {
        JsonArray out = new JsonArray();
        if (cities.containsKey(cityId)) {
            JsonObject all = data.getAsJsonObject("all_districts").deepCopy();
            all.addProperty("id", 0);
            all.addProperty("city_id", cityId);
            out.add(all);
        }
        for (JsonObject d : filter(districts.values(), d -> num(d, "city_id") == cityId)) {
            out.add(district(d));
        }
        return out;
    }

    private JsonArray facilities() {
        JsonArray out = new JsonArray();
        for (JsonObject type : objects(data, "facilities")) {
            JsonObject t = without(type, "facility_values");
            t.add("facility_values", map(objects(type, "facility_values"), this::facilityValue));
            out.add(t);
        }
        return out;
    }

    private JsonObject facilityValue(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("facility_type_id", id(facilityTypeOf.get(id(v))));
        // The status is always 1 here, whatever the data file holds.
        o.addProperty("status", 1);
        return o;
    }

    // ---- institutes

    private JsonObject byId(String kind, int id) {
        JsonObject s = first(institutes.get(kind), i -> id(i) == id);
        if (s == null) {
            throw new ApiError(404, "No " + kind + " has the id " + id + ".");
        }
        return s;
    }

    /** Institute (lists, compare) and InstituteParcelable (profile) in one object. */
    private JsonObject institute(String kind, JsonObject s) {
        JsonObject o = without(s, "facilities", "fees", "gallery", "ratings", "user_ratings", "logo", "video", "video_image");
        o.addProperty("logo", url(str(s, "logo")));
        // These flags are always set to 1 here, overwriting whatever the data file holds for them.
        o.addProperty("active", 1);
        o.addProperty("show", 1);
        o.addProperty("verified", 1);
        o.addProperty("rate", rating(s));
        JsonObject d = districts.get(num(s, "district_id"));
        if (d != null) {
            o.add("District", district(d));
            o.add("city", city(cities.get(num(d, "city_id"))));
        }
        JsonObject groups = new JsonObject();
        for (JsonElement e : array(s, "facilities")) {
            int valueId = e.getAsInt();
            JsonObject type = facilityTypeOf.get(valueId);
            JsonObject f = facilityValue(facilityValues.get(valueId));
            JsonObject pivot = new JsonObject();
            pivot.addProperty("school_id", id(s));
            pivot.addProperty("facility_value_id", valueId);
            f.add("pivot", pivot);
            f.add("facility_type", type.deepCopy());
            String group = str(type, "name_en");
            if (!groups.has(group)) {
                groups.add(group, new JsonArray());
            }
            groups.getAsJsonArray(group).add(f);
        }
        o.add("facilities", groups);
        o.add("fees", map(objects(s, "fees"), f -> {
            JsonObject fee = without(f, "school_level");
            fee.addProperty("school_id", id(s));
            fee.addProperty("created_at", str(f, "updated_at"));
            return fee;
        }));
        JsonArray gallery = new JsonArray();
        for (JsonElement e : array(s, "gallery")) {
            JsonObject image = new JsonObject();
            image.addProperty("id", gallery.size() + 1);
            image.addProperty("url", url(e.getAsString()));
            gallery.add(image);
        }
        o.add("gallery", gallery);
        o.add("school_gallery_images", gallery.deepCopy());
        if (s.has("video")) {
            o.addProperty("video", url(str(s, "video")));
            o.addProperty("video_url", url(str(s, "video")));
            o.addProperty("video_image", url(str(s, "video_image")));
        }
        return o;
    }

    private JsonObject smallInstitute(JsonObject s) {
        JsonObject o = pick(s, "id", "name_en", "name_ar", "slug_en");
        o.addProperty("logo", url(str(s, "logo")));
        return o;
    }

    /** Average of the seeded ratings and the users' ratings, one decimal. */
    private static float rating(JsonObject s) {
        List<Double> all = new ArrayList<>();
        array(s, "ratings").forEach(e -> all.add(e.getAsDouble()));
        if (s.has("user_ratings")) {
            s.getAsJsonObject("user_ratings").entrySet().forEach(e -> all.add(e.getValue().getAsDouble()));
        }
        double average = all.stream().mapToDouble(Double::doubleValue).average().orElse(0);
        return Math.round(average * 10) / 10f;
    }

    private Reply rate(Req r, String kind) {
        JsonObject u = user(r);
        JsonObject s = byId(kind, r.needInt(kind + "_id"));
        double value;
        try {
            value = Double.parseDouble(r.need("rate"));
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The rate must be a number.");
        }
        if (value < 1 || value > 5) {
            throw new ApiError(422, "The rate must be between 1 and 5.");
        }
        if (!s.has("user_ratings")) {
            s.add("user_ratings", new JsonObject());
        }
        s.getAsJsonObject("user_ratings").addProperty(String.valueOf(id(u)), value);
        return ok("Thank you for your rating.");
    }

    private JsonArray similar(String kind, int id, Integer districtId) {
        JsonObject s = byId(kind, id);
        int district = districtId != null && districtId > 0 ? districtId : num(s, "district_id");
        List<JsonObject> same = filter(institutes.get(kind), i -> id(i) != id && num(i, "district_id") == district);
        if (same.isEmpty() && districts.containsKey(district)) {
            int city = num(districts.get(district), "city_id");
            same = filter(institutes.get(kind), i -> id(i) != id && districts.containsKey(num(i, "district_id"))
                    && num(districts.get(num(i, "district_id")), "city_id") == city);
        }
        return map(same.subList(0, Math.min(same.size(), pageSize)), i -> institute(kind, i));
    }

    /** main/filter: key, city and district slugs (either language), facilities by slug or name, fee range. */
    private JsonObject filterInstitutes(Req r) {
        String key = r.opt("key") == null ? "school" : r.opt("key").toLowerCase(Locale.ROOT);
        String kind = key.startsWith("nurs") ? "nursery" : key.startsWith("univ") ? "university" : "school";
        String city = r.opt("city_slug_en") != null ? r.opt("city_slug_en") : r.opt("city_slug_ar");
        String district = r.opt("district_slug_en") != null ? r.opt("district_slug_en") : r.opt("district_slug_ar");
        if ("1".equals(r.opt("all_district")) || slugOf(data.getAsJsonObject("all_districts"), district)) {
            district = null;
        }
        List<String> wanted = r.list("facility_valus_slug_en");
        wanted.addAll(r.list("facility_valus_slug_ar"));
        Integer from = r.optInt("from");
        Integer to = r.optInt("to");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : institutes.get(kind)) {
            JsonObject d = districts.get(num(s, "district_id"));
            if (city != null && (d == null || !slugOf(cities.get(num(d, "city_id")), city))
                    || district != null && !slugOf(d, district)) {
                continue;
            }
            boolean hasAll = wanted.stream().allMatch(w -> array(s, "facilities").asList().stream().anyMatch(e -> {
                JsonObject v = facilityValues.get(e.getAsInt());
                return slugOf(v, w) || w.equalsIgnoreCase(str(v, "name_en")) || w.equalsIgnoreCase(str(v, "name_ar"));
            }));
            boolean inRange = from == null && to == null || objects(s, "fees").stream().anyMatch(f ->
                    (from == null || num(f, "amount") >= from) && (to == null || num(f, "amount") <= to));
            if (hasAll && inRange) {
                found.add(s);
            }
        }
        return page(map(found, s -> institute(kind, s)), r.page());
    }

    private static boolean slugOf(JsonObject o, String slug) {
        return o != null && slug != null && (slug.equalsIgnoreCase(str(o, "slug_en")) || slug.equals(str(o, "slug_ar")));
    }

    private static boolean matches(JsonObject o, String keyword) {
        if (keyword == null) {
            return false;
        }
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String name : List.of("name", "name_en", "name_ar")) {
            String value = str(o, name);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** SearchByName: schools, nurseries, universities and teachers whose names hold the keyword. */
    private JsonObject search(String keyword) {
        JsonObject o = new JsonObject();
        PLURAL.forEach((kind, plural) -> o.add(plural, map(filter(institutes.get(kind), s -> matches(s, keyword)), this::smallInstitute)));
        o.add("teachers", map(filter(teachers, t -> matches(t, keyword)), t -> {
            JsonObject teacher = pick(t, "id", "name_en");
            teacher.addProperty("image", url(str(t, "image")));
            return teacher;
        }));
        return o;
    }

    private JsonObject video(JsonObject s) {
        JsonObject o = smallInstitute(s);
        o.addProperty("school_video", url(str(s, "video")));
        return o;
    }

    /** school/get-fees: fee lines filtered and sorted, grouped per school (one map entry each), paged by school. */
    private JsonObject fees(Req r) {
        Integer city = r.optInt("city_id");
        Integer district = r.optInt("district_id");
        String level = r.opt("school_level");
        String column = "amount".equals(r.opt("column")) ? "amount" : "updated_at";
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject s : institutes.get("school")) {
            JsonObject d = districts.get(num(s, "district_id"));
            if (city != null && city > 0 && (d == null || num(d, "city_id") != city)
                    || district != null && district > 0 && num(s, "district_id") != district) {
                continue;
            }
            for (JsonObject f : objects(s, "fees")) {
                if (level == null || level.equals(str(f, "school_level"))) {
                    JsonObject line = pick(f, "id", "name_en", "name_ar", "amount", "unit", "updated_at");
                    line.addProperty("fee_id", id(f));
                    line.addProperty("school_id", id(s));
                    line.addProperty("school_name_en", str(s, "name_en"));
                    line.addProperty("school_name_ar", str(s, "name_ar"));
                    line.addProperty("slug_en", str(s, "slug_en"));
                    line.addProperty("logo", url(str(s, "logo")));
                    line.addProperty("district_id", num(s, "district_id"));
                    if (d != null) {
                        line.add("district", district(d));
                    }
                    lines.add(line);
                }
            }
        }
        Comparator<JsonObject> order = column.equals("amount") ? Comparator.comparingInt(l -> num(l, "amount"))
                : Comparator.comparing(l -> str(l, "updated_at"));
        lines.sort("ASC".equalsIgnoreCase(r.opt("order_by")) ? order : order.reversed());
        Map<String, JsonArray> bySchool = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            bySchool.computeIfAbsent(str(line, "slug_en"), k -> new JsonArray()).add(line);
        }
        List<String> schools = new ArrayList<>(bySchool.keySet());
        int page = r.page();
        JsonObject groups = new JsonObject();
        for (int i = (page - 1) * pageSize; i < Math.min(schools.size(), page * pageSize); i++) {
            groups.add(schools.get(i), bySchool.get(schools.get(i)));
        }
        return paged(groups, page, schools.size());
    }

    // ---- favourites and compare

    private static JsonArray favourites(JsonObject u, String kind) {
        String key = "favourite_" + PLURAL.get(kind);
        if (!u.has(key)) {
            u.add(key, new JsonArray());
        }
        return u.getAsJsonArray(key);
    }

    /** The list screens call only the add endpoint, so it toggles; its data stays null. */
    private Reply toggleFavourite(Req r, String kind) {
        JsonArray ids = favourites(user(r), kind);
        JsonPrimitive id = new JsonPrimitive(id(byId(kind, r.needInt(kind + "_id"))));
        if (ids.remove(id)) {
            return new Reply("Removed from your favourites.", JsonNull.INSTANCE);
        }
        ids.add(id);
        return new Reply("Added to your favourites.", JsonNull.INSTANCE);
    }

    private Reply deleteFavourite(Req r, String kind) {
        JsonArray ids = favourites(user(r), kind);
        if (!ids.remove(new JsonPrimitive(r.needInt(kind + "_id")))) {
            throw new ApiError(404, "This " + kind + " is not in your favourites.");
        }
        return ok("Removed from your favourites.");
    }

    /** FavoriteItem pages: the institute plus its "Rate" and the "pivot" to the user. */
    private JsonObject favouriteItems(Req r, String kind) {
        JsonObject u = user(r);
        JsonArray items = new JsonArray();
        for (JsonElement e : favourites(u, kind)) {
            JsonObject s = first(institutes.get(kind), i -> id(i) == e.getAsInt());
            if (s != null) {
                JsonObject o = institute(kind, s);
                JsonObject rate = new JsonObject();
                rate.addProperty("school", rating(s));
                o.add("Rate", rate);
                JsonObject pivot = new JsonObject();
                pivot.addProperty("school_id", id(s));
                pivot.addProperty("user_id", id(u));
                o.add("pivot", pivot);
                items.add(o);
            }
        }
        return page(items, r.page());
    }

    private JsonArray compare(Req r, String kind) {
        user(r);
        JsonArray out = new JsonArray();
        for (String id : r.list(kind + "_id")) {
            JsonObject s = first(institutes.get(kind), i -> String.valueOf(id(i)).equals(id.trim()));
            if (s != null) {
                out.add(institute(kind, s));
            }
        }
        return out;
    }

    // ---- teachers

    private JsonObject teacherById(int id) {
        JsonObject t = first(teachers, x -> id(x) == id);
        if (t == null) {
            throw new ApiError(404, "No teacher has the id " + id + ".");
        }
        return t;
    }

    private JsonObject teacher(JsonObject t) {
        JsonObject o = without(t, "subjects", "image");
        o.addProperty("image", url(str(t, "image")));
        o.add("subjects", map(array(t, "subjects").asList(), e -> subjects.get(e.getAsInt()).deepCopy()));
        JsonObject d = districts.get(num(t, "district_id"));
        if (d != null) {
            o.add("District", district(d));
        }
        JsonObject school = first(institutes.get("school"), s -> id(s) == num(t, "school_id"));
        if (school != null) {
            o.add("school", smallInstitute(school));
        }
        return o;
    }

    // ---- community

    private JsonObject questionById(int id) {
        JsonObject q = first(questions, x -> id(x) == id);
        if (q == null) {
            throw new ApiError(404, "No question has the id " + id + ".");
        }
        return q;
    }

    private JsonObject question(JsonObject q) {
        JsonObject o = without(q, "answers");
        o.addProperty("updated_at", str(q, "created_at"));
        o.add("answers", map(objects(q, "answers"), a -> {
            JsonObject answer = a.deepCopy();
            answer.addProperty("question_id", id(q));
            answer.addProperty("updated_at", str(a, "created_at"));
            return answer;
        }));
        return o;
    }

    private Reply ask(Req r) {
        JsonObject u = user(r);
        JsonObject q = new JsonObject();
        q.addProperty("id", questions.stream().mapToInt(Store::id).max().orElse(0) + 1);
        q.addProperty("username", r.opt("username") != null ? r.opt("username") : str(u, "name"));
        q.addProperty("email", r.opt("email") != null ? r.opt("email") : str(u, "email"));
        q.addProperty("question", r.need("question"));
        q.addProperty("subscribe", 0);
        q.addProperty("created_at", now());
        q.add("answers", new JsonArray());
        questions.add(q);
        return ok("Your question has been posted.");
    }

    private Reply answer(Req r) {
        JsonObject u = user(r);
        JsonObject q = questionById(r.needInt("question_id"));
        JsonObject a = new JsonObject();
        a.addProperty("id", questions.stream().flatMap(x -> objects(x, "answers").stream()).mapToInt(Store::id).max().orElse(0) + 1);
        a.addProperty("username", r.opt("username") != null ? r.opt("username") : str(u, "name"));
        a.addProperty("email", r.opt("email") != null ? r.opt("email") : str(u, "email"));
        a.addProperty("answer", r.need("answer"));
        a.addProperty("created_at", now());
        q.getAsJsonArray("answers").add(a);
        return ok("Your answer has been posted.");
    }

    // ---- notifications

    private List<JsonObject> notificationsOf(JsonObject u) {
        List<JsonObject> mine = filter(notifications, n -> num(n, "user_id") == id(u));
        mine.sort(Comparator.comparing((JsonObject n) -> str(n, "created_at")).reversed());
        return mine;
    }

    private JsonObject notification(JsonObject n) {
        JsonObject o = without(n, "user_id");
        JsonObject payload = o.getAsJsonObject("data");
        if (payload.has("image")) {
            payload.addProperty("image", url(str(payload, "image")));
        }
        return o;
    }

    private JsonObject settings(JsonObject u) {
        if (!u.has("settings")) {
            u.add("settings", data.getAsJsonObject("notification_settings").deepCopy());
        }
        return u.getAsJsonObject("settings");
    }

    /** Body {items:[{id, value}], periods:[{subject_id, value, type}]}; a type naming mail sets mail_period. */
    private Reply updateSettings(Req r) {
        JsonObject settings = settings(user(r));
        if (r.json == null || !r.json.isJsonObject()) {
            throw new ApiError(422, "The settings must be sent as JSON.");
        }
        JsonObject body = r.json.getAsJsonObject();
        List<JsonObject> groups = settings.entrySet().stream().map(e -> e.getValue().getAsJsonObject()).toList();
        List<Runnable> changes = new ArrayList<>();
        for (JsonObject item : objects(body, "items")) {
            JsonObject target = null;
            for (JsonObject group : groups) {
                for (String list : List.of("notification", "mails")) {
                    JsonObject found = first(objects(group, list), i -> id(i) == id(item));
                    target = found != null ? found : target;
                }
            }
            if (target == null) {
                throw new ApiError(422, "No setting has the id " + id(item) + ".");
            }
            String value = isNull(item, "value") ? "0" : item.get("value").getAsString();
            JsonObject setting = target;
            changes.add(() -> setting.addProperty("value", List.of("1", "true", "1.0").contains(value) ? 1 : 0));
        }
        for (JsonObject period : objects(body, "periods")) {
            JsonObject group = first(groups, g -> num(g, "subject_id") == num(period, "subject_id"));
            if (group == null || isNull(period, "value")) {
                throw new ApiError(422, "No setting group has the subject id " + num(period, "subject_id") + ".");
            }
            String type = str(period, "type") == null ? "" : str(period, "type").toLowerCase(Locale.ROOT);
            changes.add(() -> group.addProperty(type.contains("mail") ? "mail_period" : "notification_period", str(period, "value")));
        }
        changes.forEach(Runnable::run);
        return ok("Your notification settings have been saved.");
    }

    // ---- edit requests

    /** The institute or teacher an edit request names (model_type, model_id): 422/404 when there is none. */
    private void editTarget(Req r) {
        r.need("user_id");
        String type = r.need("model_type");
        int id = r.needInt("model_id");
        String kind = PLURAL.entrySet().stream().filter(e -> e.getValue().equals(type)).map(Map.Entry::getKey).findFirst().orElse(null);
        if (kind != null) {
            byId(kind, id);
        } else if (type.equals("teachers")) {
            teacherById(id);
        } else {
            throw new ApiError(422, "The selected model type is invalid.");
        }
    }

    // ---- files

    /** An uploaded image, or a generated PNG for an image path the data names. */
    Req.Upload file(String path) {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        // Apart from uploads, only a .png path that appears as a quoted string somewhere in the
        // data file gets content; that content is a generated 48 by 48 striped image in a colour
        // taken from the path's hash, not a real picture, and any other path gives null.
        if (!path.endsWith(".png") || !data.toString().contains("\"" + path + "\"")) {
            return null;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int colour = path.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, (x + y) % 12 < 6 ? colour : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Req.Upload(path, "image/png", out.toByteArray());
    }

    // ---- helpers

    private String url(String path) {
        return path == null || path.startsWith("http") ? path : filesBase + path;
    }

    private String localized(Req r, String key) {
        JsonObject texts = data.getAsJsonObject(key);
        return str(texts, texts.has(r.lang) ? r.lang : "en");
    }

    private JsonObject page(JsonArray items, int page) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            slice.add(items.get(i));
        }
        return paged(slice, page, items.size());
    }

    /** BasePagination: data, current_page, last_page (plus per_page and total). */
    private JsonObject paged(JsonElement slice, int page, int total) {
        JsonObject o = new JsonObject();
        o.add("data", slice);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (total + pageSize - 1) / pageSize));
        o.addProperty("per_page", pageSize);
        o.addProperty("total", total);
        return o;
    }

    private static Reply ok(JsonElement data) {
        return new Reply("", data);
    }

    private static Reply ok(String message) {
        return new Reply(message, new JsonPrimitive(message));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static <T> List<T> filter(Iterable<T> items, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        items.forEach(i -> {
            if (keep.test(i)) {
                out.add(i);
            }
        });
        return out;
    }

    private static <T> T first(Iterable<T> items, Predicate<T> keep) {
        List<T> found = filter(items, keep);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> JsonArray map(Iterable<T> items, Function<T, ? extends JsonElement> f) {
        JsonArray out = new JsonArray();
        items.forEach(i -> out.add(f.apply(i)));
        return out;
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        array(o, key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                out.add(key, o.get(key).deepCopy());
            }
        }
        return out;
    }

    private static boolean isNull(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull();
    }

    private static String str(JsonObject o, String key) {
        return o == null || isNull(o, key) ? null : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o == null || isNull(o, key) ? 0 : o.get(key).getAsInt();
    }

    private static int id(JsonObject o) {
        return num(o, "id");
    }
}
