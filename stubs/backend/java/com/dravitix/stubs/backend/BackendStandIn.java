/*
 * Stand-in for the app's backend, which cannot be had here: the HTTP API of TaxiBrokerService
 * under every App prefix (routed by the last path segment), the user websocket TaxiBrokerSocket
 * talks to, and Google's reverse geocoding that RequestViewModel calls. It runs on okhttp's
 * MockWebServer on loopback and keeps real state: accounts, the SMS codes it sends (logged, and
 * read back with lastCode), pending phone changes, trips, messages and complaints. The drivers,
 * regions, help questions and complaint types come from data.json beside this class. Dispatch:
 * the nearest free driver within reach takes an order; tests and the start play the drivers
 * through moveDriver, reach, cancelByDriver and setOnDuty.
 */
package com.dravitix.stubs.backend;

import com.dravitix.core.taxibroker.webservice.models.responses.ClientLoginResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class BackendStandIn {

    private static final int PAGE_SIZE = 10;
    private static final double BASE_FARE = 10;
    private static final double FARE_PER_KM = 2;
    private static final double SPEED_KMH = 30;
    /** A driver farther than this from an order does not take it. */
    private static final double REACH_KM = 50;
    /** A point farther than this from every region centre has no address. */
    private static final double REGION_KM = 150;

    private static BackendStandIn sShared;

    private final MockWebServer mServer = new MockWebServer();
    private final Random mRandom = new Random();
    private final JsonParser mParser = new JsonParser();
    private final List<Account> mUsers = new ArrayList<>();
    private final List<Account> mDrivers = new ArrayList<>();
    private final JsonArray mRegions;
    private final JsonArray mHelp;
    private final JsonArray mComplaintTypes;
    /** Phone -> the last code sent to it. */
    private final Map<String, String> mCodes = new HashMap<>();
    /** User -> the new phone waiting for its code. */
    private final Map<Account, String> mPendingPhones = new HashMap<>();
    private final List<Trip> mTrips = new ArrayList<>();
    private final List<JsonObject> mContactMessages = new ArrayList<>();
    private final List<JsonObject> mComplaints = new ArrayList<>();
    private final Map<String, byte[]> mImages = new HashMap<>();
    private final List<Session> mSessions = new ArrayList<>();
    private boolean mDown;
    /** Call name -> the HTTP error code its requests get while it fails. */
    private final Map<String, Integer> mFailing = new HashMap<>();
    /** Call name -> how many requests it has had. */
    private final Map<String, Integer> mCounts = new HashMap<>();
    /** User id -> the locations its app sent over the websocket. */
    private final Map<String, List<JsonObject>> mLocations = new HashMap<>();

    public BackendStandIn() {
        JsonObject data = mParser.parse(new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            Account driver = new Account(d.get("id").getAsInt(), str(d, "phone"), "");
            driver.name = str(d, "name");
            driver.latitude = d.get("latitude").getAsDouble();
            driver.longitude = d.get("longitude").getAsDouble();
            mDrivers.add(driver);
        }
        mRegions = data.getAsJsonArray("regions");
        mHelp = data.getAsJsonArray("help");
        mComplaintTypes = data.getAsJsonArray("complaintTypes");
    }

    /**
     * The one stand-in of this class loader, started and pointed at on the first call. App and
     * TaxiBroker keep the URLs they first read, so tests share this one rather than start their own.
     */
    public static synchronized BackendStandIn shared() throws IOException {
        if (sShared == null) {
            sShared = new BackendStandIn();
            sShared.start();
            sShared.pointApp();
        }
        return sShared;
    }

    public void start() throws IOException {
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        mServer.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getPort() + "/";
    }

    public void shutdown() throws IOException {
        mServer.shutdown();
    }

    /**
     * Points the URLs of WARED, CARGO and SINDBAD (read when App is first loaded, so call this
     * before) and the geocoding of ShadowGeoApiContext at this server.
     */
    public void pointApp() {
        for (String app : new String[]{"WARED", "CARGO", "SINDBAD"}) {
            String prefix = "127.0.0.1:" + mServer.getPort() + "/" + app.toLowerCase(Locale.ROOT) + "/";
            System.setProperty(app + ".baseUrl", "http://" + prefix + "api/");
            System.setProperty(app + ".userSocket", "ws://" + prefix + "userSocket");
            System.setProperty(app + ".driverSocket", "ws://" + prefix + "driverSocket");
        }
        System.setProperty(ShadowGeoApiContext.BASE_URL, "http://127.0.0.1:" + mServer.getPort());
        System.setProperty(ShadowGeoApiContext.API_KEY, "AIza-stand-in");
    }

    /** Adds an account as registering would, activated or not; returns its api token. */
    public synchronized String addUser(String phone, String password, String name, boolean activated) {
        Account user = new Account(mUsers.size() + 1, phone, password);
        user.name = name;
        user.activated = activated;
        mUsers.add(user);
        return user.token;
    }

    /** The last SMS code sent to a phone, or null. */
    public synchronized String lastCode(String phone) {
        return mCodes.get(phone);
    }

    /** The contact messages received, each the request body plus "userId". */
    public synchronized List<JsonObject> contactMessages() {
        return new ArrayList<>(mContactMessages);
    }

    /** The complaints received, each the text parts plus "userId". */
    public synchronized List<JsonObject> complaints() {
        return new ArrayList<>(mComplaints);
    }

    /** Whether a websocket has said it is this user's and is still open. */
    public synchronized boolean online(String userId) {
        for (Session session : mSessions) {
            if (userId.equals(session.userId)) {
                return true;
            }
        }
        return false;
    }

    /** The locations the user's app sent over the websocket, oldest first. */
    public synchronized List<JsonObject> locations(String userId) {
        return new ArrayList<>(mLocations.getOrDefault(userId, new ArrayList<>()));
    }

    /** The driver moves: its trip's user sees it, or every user while it is free. */
    public synchronized void moveDriver(int driverId, double latitude, double longitude, int bearing) {
        Account driver = driver(driverId);
        driver.latitude = latitude;
        driver.longitude = longitude;
        driver.bearing = bearing;
        if (driver.trip != null) {
            send(driver.trip.user, location(driver, "New location"));
        } else if (driver.onDuty) {
            sendAll(location(driver, "New location"), null);
        }
    }

    /** The driver of the trip has reached the user. */
    public synchronized void reach(int tripId) {
        Trip trip = trip(tripId);
        send(trip.user, message(trip, "trip-reached", null));
        end(trip, "reached");
    }

    public synchronized void cancelByDriver(int tripId) {
        Trip trip = trip(tripId);
        send(trip.user, message(trip, "trip-cancelled", "cancelled-by-driver"));
        end(trip, "cancelled");
    }

    /** A driver going off duty leaves every map ("Old location") and takes no orders, until back. */
    public synchronized void setOnDuty(int driverId, boolean onDuty) {
        Account driver = driver(driverId);
        driver.onDuty = onDuty;
        if (driver.trip == null) {
            sendAll(location(driver, onDuty ? "New location" : "Old location"), null);
        }
    }

    /** The server closes every open websocket, as when it goes away; the apps may reconnect. */
    public synchronized void dropSockets() {
        for (Session session : new ArrayList<>(mSessions)) {
            session.socket.close(1001, null);
        }
    }

    /** While down, every connection is dropped at once, as by a server that cannot be reached. */
    public synchronized void setDown(boolean down) {
        mDown = down;
    }

    /**
     * While failing, each request to the call of this name (the last path segment, "userInfo") is
     * answered with this HTTP error code and no body, as by a failing server; code 0 ends it.
     */
    public synchronized void setFailing(String name, int code) {
        if (code == 0) {
            mFailing.remove(name);
        } else {
            mFailing.put(name, code);
        }
    }

    /** How many requests the call of this name has had. */
    public synchronized int count(String name) {
        return mCounts.getOrDefault(name, 0);
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        if (mDown) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }
        String path = request.getRequestUrl().encodedPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        mCounts.merge(name, 1, Integer::sum);
        if (mFailing.containsKey(name)) {
            return new MockResponse().setResponseCode(mFailing.get(name));
        }
        if (path.startsWith("/images/")) {
            return new MockResponse().setBody(new Buffer().write(mImages.get(name)));
        }
        switch (name) {
            case "userSocket":
                return new MockResponse().withWebSocketUpgrade(new Session());
            case "json":
                return geocode(request.getRequestUrl().queryParameter("latlng"));
        }
        Map<String, byte[]> files = new HashMap<>();
        JsonObject in = body(request, files);
        List<Account> accounts = name.startsWith("driver") || name.equals("ValidateDriverCode") ? mDrivers : mUsers;
        Account account = byToken(accounts, str(in, "apiToken"));
        Account byPhone = byPhone(accounts, str(in, "phone"));
        JsonObject out = new JsonObject();
        switch (name) {
            case "register":
                if (byPhone != null) {
                    return status("401");
                }
                Account user = new Account(mUsers.size() + 1, str(in, "phone"), str(in, "password"));
                user.name = str(in, "name");
                user.email = str(in, "email");
                mUsers.add(user);
                sendCode(user.phone);
                out.addProperty("apiToken", user.token);
                out.addProperty("userId", String.valueOf(user.id));
                out.addProperty("userCode", user.code);
                return reply(out, "200");
            case "validateSMS":
                String phone = str(in, "phone");
                boolean phoneChange = account != null && phone.equals(mPendingPhones.get(account));
                if (account == null || !str(in, "veryficationCode").equals(mCodes.get(phone))
                        || !(phoneChange || phone.equals(account.phone))) {
                    return status("400");
                }
                if (phoneChange) {
                    account.phone = mPendingPhones.remove(account);
                } else if (!str(in, "pass").isEmpty()) {
                    account.password = str(in, "pass");
                } else {
                    account.activated = true;
                }
                return status("200");
            case "login":
                if (byPhone == null || !byPhone.password.equals(str(in, "password"))) {
                    return status("your phone or password are not exist");
                }
                return login(byPhone, "You not activated yet");
            case "loginSocial":
                for (Account a : mUsers) {
                    if (a.email.equals(str(in, "email")) && !a.email.isEmpty()) {
                        return login(a, "your email isn't active");
                    }
                }
                return status("your email isn't exist");
            case "forgetPassword":
                if (byPhone == null) {
                    return status("401");
                }
                sendCode(byPhone.phone);
                out.addProperty("apiToken", byPhone.token);
                return reply(out, "200");
            case "doForgetPassword":
            case "driverForgetPassword":
                if (byPhone == null) {
                    return status("error");
                }
                sendCode(byPhone.phone);
                return status("done");
            case "doValidate":
            case "ValidateDriverCode":
                if (byPhone == null || !str(in, "activationCode").equals(mCodes.get(byPhone.phone))) {
                    return status("error");
                }
                // Drivers' replies have the same fields
                ClientLoginResponse validated = new ClientLoginResponse();
                validated.setApiToken(byPhone.token);
                return reply(toJson(validated), "done");
            case "getHelp":
            case "driverGetHelp":
                if (mHelp.size() == 0) {
                    return status("there is no help");
                }
                out.add("global", mHelp);
                // Questions of the user's own: none can be asked through this app
                out.add("questions", new JsonArray());
                return reply(out, "done");
            case "complaintTypes":
                out.add("complaints", mComplaintTypes);
                return reply(out, "200");
        }
        // The rest act for the account of the token
        if (account == null) {
            return status("401");
        }
        switch (name) {
            case "contactUs":
                in.addProperty("userId", account.id);
                mContactMessages.add(in);
                return status("200");
            case "setNewPassword":
            case "driverResetPassword":
                account.password = str(in, "password");
                return status("200");
            case "userInfo":
                JsonObject info = new JsonObject();
                info.addProperty("address", account.address);
                info.addProperty("name", account.name);
                info.addProperty("email", account.email);
                info.addProperty("profilePicture", account.image);
                info.addProperty("phone", account.phone);
                info.addProperty("latitude", account.latitude);
                info.addProperty("longitude", account.longitude);
                out.add("user", info);
                return reply(out, "200");
            case "updateData":
                if (!str(in, "name").isEmpty()) {
                    account.name = str(in, "name");
                }
                // An empty email means the same one
                if (!str(in, "email").isEmpty()) {
                    account.email = str(in, "email");
                }
                if (!str(in, "address").isEmpty()) {
                    account.address = str(in, "address");
                    account.latitude = Double.parseDouble(str(in, "latitude"));
                    account.longitude = Double.parseDouble(str(in, "longitude"));
                }
                if (files.containsKey("userImage")) {
                    String key = account.id + "-" + (mImages.size() + 1);
                    mImages.put(key, files.get("userImage"));
                    account.image = url() + "images/" + key;
                }
                return status("200");
            case "updatePhone":
                if (byPhone != null && byPhone != account) {
                    return status("403");
                }
                mPendingPhones.put(account, str(in, "phone"));
                sendCode(str(in, "phone"));
                return status("200");
            case "request":
                Trip trip = new Trip();
                trip.id = mTrips.size() + 1;
                trip.user = account;
                trip.latitude = in.get("latitude").getAsDouble();
                trip.longitude = in.get("longitude").getAsDouble();
                trip.date = System.currentTimeMillis();
                mTrips.add(trip);
                dispatchTrip(trip);
                return status("200");
            case "getHistory":
                int running = in.get("running").getAsInt();
                int page = in.get("page").getAsInt();
                List<Trip> trips = new ArrayList<>();
                for (Trip t : mTrips) {
                    if (t.user == account && ("accepted".equals(t.status) ? 1 : 0) == running) {
                        trips.add(t);
                    }
                }
                trips.sort(Comparator.comparingLong((Trip t) -> t.date).thenComparingInt(t -> t.id).reversed());
                JsonArray history = new JsonArray();
                for (Trip t : trips.subList(Math.min(trips.size(), (page - 1) * PAGE_SIZE), Math.min(trips.size(), page * PAGE_SIZE))) {
                    JsonObject h = new JsonObject();
                    h.addProperty("date", t.date);
                    h.addProperty("DriverName", t.driver == null ? "" : t.driver.name);
                    h.addProperty("Status", t.status);
                    history.add(h);
                }
                out.addProperty("status", 200);
                out.add("History", history);
                return json(out.toString());
            case "reportComplaint":
                in.addProperty("userId", account.id);
                in.addProperty("hasImage", files.containsKey("image"));
                mComplaints.add(in);
                return status("200");
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The reply to a login of an account whose password or email matched. */
    private MockResponse login(Account account, String notActivated) {
        ClientLoginResponse login = new ClientLoginResponse();
        login.setId(String.valueOf(account.id));
        login.setApiToken(account.token);
        if (!account.activated) {
            return reply(toJson(login), notActivated);
        }
        login.setCode(account.code);
        login.setPhone(account.phone);
        login.setName(account.name);
        login.setEmail(account.email);
        login.setAddress(account.address);
        login.setLatitude(String.valueOf(account.latitude));
        login.setLongitude(String.valueOf(account.longitude));
        login.setImage(account.image);
        return reply(toJson(login), "200");
    }

    /** Hands the trip to the nearest free driver within reach and tells the user. */
    private void dispatchTrip(Trip trip) {
        Account nearest = null;
        for (Account driver : mDrivers) {
            if (driver.onDuty && driver.trip == null && km(driver, trip) <= REACH_KM
                    && (nearest == null || km(driver, trip) < km(nearest, trip))) {
                nearest = driver;
            }
        }
        if (nearest == null) {
            trip.status = "no-available-cars";
            send(trip.user, message(trip, "no-available-cars", null));
            return;
        }
        double km = km(nearest, trip);
        trip.driver = nearest;
        trip.status = "accepted";
        nearest.trip = trip;
        JsonObject accepted = new JsonObject();
        accepted.addProperty("type", 1);
        accepted.addProperty("tripId", trip.id);
        accepted.addProperty("carId", nearest.id);
        accepted.addProperty("driverId", String.valueOf(nearest.id));
        accepted.addProperty("driverName", nearest.name);
        accepted.addProperty("driverPhone", nearest.phone);
        accepted.addProperty("time", Math.ceil(km / SPEED_KMH * 60));
        accepted.addProperty("cost", Math.round(BASE_FARE + km * FARE_PER_KM));
        accepted.addProperty("status", trip.status);
        send(trip.user, accepted);
        // No longer free: it leaves the other users' maps
        sendAll(location(nearest, "Old location"), trip.user);
    }

    private void end(Trip trip, String status) {
        trip.status = status;
        trip.driver.trip = null;
        if (trip.driver.onDuty) {
            sendAll(location(trip.driver, "New location"), null);
        }
    }

    /** A socket message from the app: who it is, its location, or its answer about a trip. */
    private void received(Session session, JsonObject in) {
        if (in.has("userId")) {
            session.userId = str(in, "userId");
            JsonArray free = new JsonArray();
            for (Account driver : mDrivers) {
                if (driver.onDuty && driver.trip == null) {
                    free.add(location(driver, "New location"));
                }
            }
            if (free.size() > 0) {
                session.socket.send(free.toString());
            }
        } else if (in.has("tripId") && "cancel".equals(str(in, "status"))) {
            Trip trip = trip(in.get("tripId").getAsInt());
            if (trip != null && trip.driver != null && trip.driver.trip == trip
                    && String.valueOf(trip.user.id).equals(session.userId)) {
                end(trip, "cancelled");
            }
        } else if (in.has("latitude")) {
            mLocations.computeIfAbsent(session.userId, k -> new ArrayList<>()).add(in);
        }
    }

    /**
     * Gives at most one result: the nearest region within REGION_KM, with a single
     * administrative_area_level_1 component named after it. Google's reverse geocoding returns
     * several results for a point, down to street level, with components up to the country. Google
     * also checks the key parameter, which this method never reads.
     */
    private MockResponse geocode(String latLng) {
        String[] parts = latLng.split(",");
        double latitude = Double.parseDouble(parts[0]);
        double longitude = Double.parseDouble(parts[1]);
        JsonObject nearest = null;
        for (JsonElement e : mRegions) {
            JsonObject region = e.getAsJsonObject();
            double km = km(latitude, longitude, region.get("latitude").getAsDouble(), region.get("longitude").getAsDouble());
            if (km <= REGION_KM && (nearest == null || km < km(latitude, longitude,
                    nearest.get("latitude").getAsDouble(), nearest.get("longitude").getAsDouble()))) {
                nearest = region;
            }
        }
        JsonArray results = new JsonArray();
        JsonObject out = new JsonObject();
        out.add("results", results);
        if (nearest == null) {
            out.addProperty("status", "ZERO_RESULTS");
            return json(out.toString());
        }
        JsonArray types = new JsonArray();
        types.add("administrative_area_level_1");
        types.add("political");
        JsonObject component = new JsonObject();
        component.add("long_name", nearest.get("name"));
        component.add("short_name", nearest.get("name"));
        component.add("types", types);
        JsonArray components = new JsonArray();
        components.add(component);
        JsonObject location = new JsonObject();
        location.add("lat", nearest.get("latitude"));
        location.add("lng", nearest.get("longitude"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        geometry.addProperty("location_type", "APPROXIMATE");
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.add("formatted_address", nearest.get("name"));
        result.add("geometry", geometry);
        result.add("types", types);
        results.add(result);
        out.addProperty("status", "OK");
        return json(out.toString());
    }

    private void sendCode(String phone) {
        String code = String.valueOf(10000 + mRandom.nextInt(90000));
        mCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    private void send(Account user, JsonElement message) {
        for (Session session : mSessions) {
            if (String.valueOf(user.id).equals(session.userId)) {
                session.socket.send(message.toString());
            }
        }
    }

    private void sendAll(JsonElement message, Account except) {
        for (Session session : mSessions) {
            if (except == null || !String.valueOf(except.id).equals(session.userId)) {
                session.socket.send(message.toString());
            }
        }
    }

    private static JsonObject location(Account driver, String status) {
        JsonObject update = new JsonObject();
        update.addProperty("type", 0);
        update.addProperty("carId", driver.id);
        update.addProperty("driverId", driver.id);
        update.addProperty("latitude", driver.latitude);
        update.addProperty("longitude", driver.longitude);
        update.addProperty("bearing", driver.bearing);
        update.addProperty("status", status);
        return update;
    }

    private static JsonObject message(Trip trip, String message, String reason) {
        JsonObject out = new JsonObject();
        out.addProperty("tripId", trip.id);
        out.addProperty("message", message);
        out.addProperty("reason", reason);
        return out;
    }

    private Account driver(int id) {
        for (Account driver : mDrivers) {
            if (driver.id == id) {
                return driver;
            }
        }
        return null;
    }

    private Trip trip(int id) {
        return id >= 1 && id <= mTrips.size() ? mTrips.get(id - 1) : null;
    }

    private static Account byToken(List<Account> accounts, String token) {
        for (Account account : accounts) {
            if (account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    private static Account byPhone(List<Account> accounts, String phone) {
        for (Account account : accounts) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    private static double km(Account driver, Trip trip) {
        return km(driver.latitude, driver.longitude, trip.latitude, trip.longitude);
    }

    /** Great-circle distance. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A JSON field as text, "" when missing or null. */
    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * The request body as JSON; a multipart body gives its text parts as fields and its other
     * parts (pictures) into files.
     */
    private JsonObject body(RecordedRequest request, Map<String, byte[]> files) {
        String type = request.getHeader("Content-Type");
        // Latin-1 keeps every byte as one char, so binary parts survive the split
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        if (type == null || !type.startsWith("multipart/")) {
            return body.isEmpty() ? new JsonObject() : mParser.parse(new String(
                    body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject in = new JsonObject();
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher m = name.matcher(headers);
            m.find();
            if (headers.toLowerCase(Locale.ROOT).contains("content-type: text/")) {
                in.addProperty(m.group(1), new String(content, StandardCharsets.UTF_8));
            } else {
                files.put(m.group(1), content);
            }
        }
        return in;
    }

    private JsonObject toJson(ClientLoginResponse user) {
        return mParser.parse(new Gson().toJson(user)).getAsJsonObject();
    }

    private static MockResponse status(String status) {
        return reply(new JsonObject(), status);
    }

    private static MockResponse reply(JsonObject out, String status) {
        out.addProperty("status", status);
        return json(out.toString());
    }

    private static MockResponse json(String json) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    /** A user or a driver. */
    private static class Account {
        final int id;
        final String token = UUID.randomUUID().toString();
        final String code;
        String phone;
        String password;
        String name;
        String email = "";
        String address = "";
        String image;
        double latitude;
        double longitude;
        boolean activated;
        // Drivers only
        int bearing;
        boolean onDuty = true;
        Trip trip;

        Account(int id, String phone, String password) {
            this.id = id;
            code = String.format(Locale.ROOT, "W%05d", id);
            this.phone = phone;
            this.password = password;
        }
    }

    private static class Trip {
        int id;
        Account user;
        Account driver;
        double latitude;
        double longitude;
        long date;
        String status;
    }

    /** One open user websocket. */
    private class Session extends WebSocketListener {
        WebSocket socket;
        String userId;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (BackendStandIn.this) {
                socket = webSocket;
                mSessions.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (BackendStandIn.this) {
                received(this, mParser.parse(text).getAsJsonObject());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (BackendStandIn.this) {
                mSessions.remove(this);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onClosed(webSocket, 0, null);
        }
    }
}
