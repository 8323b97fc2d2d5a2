package com.pritedex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritedex.api.request.CheckUserActiveRequest;
import com.pritedex.api.request.FaceSettingRequest;
import com.pritedex.api.request.GetCompanyImageRequest;
import com.pritedex.api.request.GetDeactivateUserRequest;
import com.pritedex.api.request.GetDeviceActionRequest;
import com.pritedex.api.request.GetDeviceRequest;
import com.pritedex.api.request.GetFaceApiRequest;
import com.pritedex.api.request.GetFaceSettingRequest;
import com.pritedex.api.request.GetOSDetailsRequest;
import com.pritedex.api.request.GetPublicKeyRequest;
import com.pritedex.api.request.GetPushNotificationRequest;
import com.pritedex.api.request.GetQRCodeRequest;
import com.pritedex.api.request.MobileDetails;
import com.pritedex.api.request.userDetailsData;
import com.pritedex.api.response.CheckUserActiveResponse;
import com.pritedex.api.response.FaceLicenseResponse;
import com.pritedex.api.response.FaceSettingResponse;
import com.pritedex.api.response.GetActivateMobileData;
import com.pritedex.api.response.GetActivateMobileResponse;
import com.pritedex.api.response.GetDeactivateResponse;
import com.pritedex.api.response.GetDeviceActionResponse;
import com.pritedex.api.response.GetDeviceResponse;
import com.pritedex.api.response.GetDevicesData;
import com.pritedex.api.response.GetFaceApiResponse;
import com.pritedex.api.response.GetFaceSettingResponse;
import com.pritedex.api.response.GetOSDetailsResponse;
import com.pritedex.api.response.GetPushNotificationResponse;
import com.pritedex.api.response.GetQRCodeResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, the server behind api/ApiInterface, which can't be had here.
 * It serves the endpoints the app calls (not the palm ones, which nothing calls) on a loopback port,
 * keeps its state in memory and applies its rules to what it receives; the app's own request and
 * response classes give the wire names. Tests and the start runner start it in-process, seed it
 * through the public methods below and point the app at url() (EndPoints.prod_url and prod_host).
 * <ul>
 * <li>Requests are answered under any path prefix: /acme/ActivateUser is ActivateUser. The host
 * names it hands out (a company's hostName, used for QR codes, devices and pushes) are bare names
 * that the app resolves under EndPoints.prod_host; the prefix picks the company where a request
 * names no user (getCompanyUpdates).</li>
 * <li>Activation: ActivateMobile?Id=code answers a known, unused code with its user; ActivateUser
 * then registers the device (UUID, public key, push token), marks the code used and returns the
 * user's TOTP secret encrypted to that key (shared_key, formats as in RSAKeypair). A device that
 * reports itself rooted (jail_broken) is refused with DEVICE_SECURITY.</li>
 * <li>Checks: authenitcate_hash must be the HMAC of the registered key under the registered device
 * UUID, request_signature must verify with the registered key over device UUID + request id
 * (push, face, company calls) or device UUID + device model (DeviceAction). Before activation the
 * server holds no key, and the face-setting call goes unchecked.</li>
 * <li>Faces: the server has no face engine. An enrolment keeps the image as a 32 x 32 grey
 * thumbnail; a verification passes when the new image's thumbnail correlates with it by
 * MATCH_THRESHOLD or more. Equal pictures pass; different ones usually fail; that is all.</li>
 * <li>GetFaceLicense serves a licence document with face capture disabled and no signature: the
 * face SDK's check refuses it. No licence is made here.</li>
 * </ul>
 */
public class StubServer {
    /**
     * The least correlation of two face thumbnails that counts as the same face.
     */
    public static final double MATCH_THRESHOLD = 0.8;
    private static final int THUMBNAIL = 32;
    /**
     * The refusal of a device that fails the company's security policy, in the app's own words
     * (its string device_security), which it answers with its security checkup.
     */
    public static final String DEVICE_SECURITY = "This device does not meet your company's security requirements. Run the security checkup.";
    private static final String[] STATES = {"Offline", "Locked", "Unlocked", "", "", "Online", "Shutdown"};

    public static class Company {
        public final String id, name, hostName;
        public final KeyPair keyPair;
        public int publicKeyVersion = 1;
        public String icon = "";
        /**
         * What getBioSettingsForMobile answers for this company's users.
         */
        public String faceSettingName = "face", faceSettingMin = "0.1", faceSettingMax = "0.8";
        public int faceSettingMatchScore = 30;

        Company(String id, String name, String hostName, KeyPair keyPair) {
            this.id = id;
            this.name = name;
            this.hostName = hostName;
            this.keyPair = keyPair;
        }

        public String publicKey() {
            return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        }
    }

    public static class User {
        public final String id;
        public final Company company;
        public String firstName, lastName, userName, role = "User", mobile = "";
        /**
         * Base32, as the app's TOTP token reads it.
         */
        public final String totpSecret;
        public boolean authxVerify, activated, deactivated;
        public String deviceUuid, devicePublicKey, pushToken, idvData;
        /**
         * The enrolled face as a grey thumbnail, null until one is enrolled.
         */
        public double[] face;
        public final List<RemoteDevice> devices = new ArrayList<>();

        User(String id, Company company, String firstName, String lastName, String totpSecret) {
            this.id = id;
            this.company = company;
            this.firstName = firstName;
            this.lastName = lastName;
            this.userName = (firstName + "." + lastName).toLowerCase();
            this.totpSecret = totpSecret;
        }
    }

    public static class RemoteDevice {
        public final String deviceId, machineName;
        /**
         * 0 offline, 1 locked, 2 unlocked, 5 online, 6 shutdown.
         */
        public int status;
        public String ip = "", user = "", location = "";

        RemoteDevice(String deviceId, String machineName, int status) {
            this.deviceId = deviceId;
            this.machineName = machineName;
            this.status = status;
        }
    }

    public static class PushRequest {
        public final String requestId, correlationId, pushType, applicationName, machineName;
        public final User user;
        public final long sentAt, expiresAt;
        /**
         * The code the user must pick to approve, or null when the push shows none.
         */
        public String visualPushCode;
        /**
         * null while pending, then "approved", "denied" or "timed out".
         */
        public String decision;
        public int deniedType;
        /**
         * The face correlation of a face verification, in percent; -1 when none was made.
         */
        public int faceScore = -1;

        PushRequest(String requestId, User user, String pushType, String applicationName, String machineName, int timeoutSeconds) {
            this.requestId = requestId;
            this.correlationId = UUID.randomUUID().toString();
            this.user = user;
            this.pushType = pushType;
            this.applicationName = applicationName;
            this.machineName = machineName;
            this.sentAt = System.currentTimeMillis();
            this.expiresAt = sentAt + timeoutSeconds * 1000L;
        }
    }

    private static class Activation {
        final String codeId = UUID.randomUUID().toString();
        final User user;
        boolean used;

        Activation(User user) {
            this.user = user;
        }
    }

    /**
     * What GetOSDetails answers: the latest app version, whether updating is required, and the
     * Android version the server recommends.
     */
    public String appVersion = "1.0", mobileOsVersion = "10";
    public boolean appVersionCritical;
    private final JsonObject faceLicense = JsonParser.parseString("{\"contract\":{\"customer\":\"stand-in server\","
            + "\"dot\":{\"evaluation\":true,\"mobile\":{\"face\":{\"enabled\":false}}}},\"signature\":\"\"}").getAsJsonObject();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Activation> activations = new LinkedHashMap<>();
    private final Map<String, PushRequest> pushes = new LinkedHashMap<>();
    private int deviceCount, requestCount;
    private HttpServer server;

    /**
     * Listens on the loopback port given, or on a free one for 0.
     */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base URL to give EndPoints.prod_url and prod_host.
     */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public synchronized Company addCompany(String name, String hostName) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Company company = new Company("C" + (companies.size() + 1), name, hostName, generator.generateKeyPair());
        companies.put(company.id, company);
        return company;
    }

    public synchronized User addUser(Company company, String firstName, String lastName) {
        byte[] secret = new byte[20];
        random.nextBytes(secret);
        User user = new User("U" + (users.size() + 1), company, firstName, lastName, base32(secret));
        users.put(user.id, user);
        return user;
    }

    /**
     * A new activation code for the user, good for one activation.
     */
    public synchronized String addActivationCode(User user) {
        String code = Long.toString(Math.abs(random.nextLong()), 36).toUpperCase();
        activations.put(code, new Activation(user));
        return code;
    }

    /**
     * The text of the QR code that shows an activation code to the app: the activation call under
     * the company's host name (the format QRUrlScanResults reads).
     */
    public synchronized String activationQr(String code) {
        return activations.get(code).user.company.hostName + "/ActivateMobile?Id=" + code;
    }

    public synchronized RemoteDevice addDevice(User user, String machineName, int status) {
        RemoteDevice device = new RemoteDevice("D" + (++deviceCount), machineName, status);
        user.devices.add(device);
        return device;
    }

    /**
     * A login (6), face login (5) or face enrolment (2) request waiting for the user's answer.
     */
    public synchronized PushRequest addPushRequest(User user, String pushType, String applicationName, String machineName, int timeoutSeconds) {
        PushRequest push = new PushRequest(String.valueOf(100000 + ++requestCount), user, pushType, applicationName, machineName, timeoutSeconds);
        pushes.put(push.requestId, push);
        return push;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized PushRequest push(String requestId) {
        return pushes.get(requestId);
    }

    /**
     * Text encrypted to the user's registered device, as pushes carry encValue and activation the
     * TOTP secret.
     */
    public static String encryptForDevice(User user, String text) throws Exception {
        return encrypt(user.devicePublicKey, text);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
        String endpoint = path[path.length - 1];
        String host = path.length > 1 ? path[path.length - 2] : "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object reply = null;
        int status;
        try {
            reply = answer(endpoint, host, body, exchange.getRequestURI().getRawQuery());
            status = reply == null ? 404 : 200;
        } catch (Exception e) {
            status = 400;
        }
        byte[] out = (reply == null ? "{}" : reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object answer(String endpoint, String host, String body, String query) throws Exception {
        switch (endpoint) {
            case "ActivateMobile":
                return activateMobile(query == null ? "" : query);
            case "ActivateUser":
                return activateUser(gson.fromJson(body, GetQRCodeRequest.class));
            case "getCompanyUpdates":
                return companyUpdates(gson.fromJson(body, GetCompanyImageRequest.class), host);
            case "UpdatePublicKey":
                return updatePublicKey(gson.fromJson(body, GetPublicKeyRequest.class));
            case "DeactivateUser":
                return deactivateUser(gson.fromJson(body, GetDeactivateUserRequest.class));
            case "CheckIfUserActive":
                return checkUserActive(gson.fromJson(body, CheckUserActiveRequest.class));
            case "GetOSDetails":
                return osDetails(gson.fromJson(body, GetOSDetailsRequest.class));
            case "GetFaceLicense":
                return faceLicense(gson.fromJson(body, FaceSettingRequest.class));
            case "GetDeviceList":
                return deviceList(gson.fromJson(body, GetDeviceRequest.class));
            case "DeviceAction":
                return deviceAction(gson.fromJson(body, GetDeviceActionRequest.class));
            case "MobileAuthStatus":
                return mobileAuthStatus(gson.fromJson(body, GetPushNotificationRequest.class));
            case "FacePushVerify":
            case "FacepushEnroll":
                return face(gson.fromJson(body, GetFaceApiRequest.class), endpoint.equals("FacepushEnroll"));
            case "getBioSettingsForMobile":
                return faceSetting(gson.fromJson(body, GetFaceSettingRequest.class));
            default:
                return null;
        }
    }

    private GetActivateMobileResponse activateMobile(String query) {
        String code = "";
        for (String parameter : query.split("&")) {
            if (parameter.startsWith("Id=")) {
                code = URLDecoder.decode(parameter.substring(3), StandardCharsets.UTF_8);
            }
        }
        Activation activation = activations.get(code);
        GetActivateMobileResponse response = new GetActivateMobileResponse();
        if (activation == null || activation.used || activation.user.deactivated) {
            response.message = activation == null ? "Unknown activation code" : "Activation code already used";
            return response;
        }
        response.responseCode = 1;
        response.message = "Success";
        response.codeId = activation.codeId;
        response.responseData = new GetActivateMobileData();
        response.responseData.UserId = activation.user.id;
        response.responseData.CompanyId = activation.user.company.id;
        response.responseData.isAuthxVerifyEnabled = activation.user.authxVerify;
        return response;
    }

    private GetQRCodeResponse activateUser(GetQRCodeRequest request) throws Exception {
        Activation activation = null;
        for (Activation candidate : activations.values()) {
            if (candidate.codeId.equals(request.code_id)) {
                activation = candidate;
            }
        }
        GetQRCodeResponse response = new GetQRCodeResponse();
        if (activation == null || activation.used || !activation.user.id.equals(request.user_id) || activation.user.deactivated) {
            response.responseText = "Invalid activation code";
            return response;
        }
        String uuid = request.mobileInfo == null ? "" : request.mobileInfo.uuid;
        if (!hmac(uuid, request.public_key).equals(request.authenitcate_hash)) {
            response.responseText = "Request could not be verified";
            return response;
        }
        if ("true".equals(request.mobileInfo.jailBroken)) {
            response.responseText = DEVICE_SECURITY;
            return response;
        }
        User user = activation.user;
        response.sharedKey = encrypt(request.public_key, user.totpSecret);
        activation.used = true;
        user.activated = true;
        user.deviceUuid = uuid;
        user.devicePublicKey = request.public_key;
        user.pushToken = request.push_token;
        response.responseCode = 1;
        response.message = "Success";
        response.responseText = "Account added";
        response.userData = new userDetailsData();
        response.userData.firstName = user.firstName;
        response.userData.lastName = user.lastName;
        response.userData.companyName = user.company.name;
        response.userData.role = user.role;
        response.userData.mobileNumber = user.mobile;
        response.userData.userName = user.userName;
        response.userData.userID = user.id;
        response.userData.companyIcon = user.company.icon;
        return response;
    }

    /**
     * Answered as a JSON string holding the JSON reply, as the app parses it.
     */
    private String companyUpdates(GetCompanyImageRequest request, String host) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", 0);
        for (User user : users.values()) {
            if ((host.isEmpty() || user.company.hostName.equals(host)) && onDevice(user, request.mobileInfo)
                    && verified(user, request.authenticateHash, request.requestID, request.requestSignature)) {
                JsonObject userData = new JsonObject();
                userData.addProperty("company_name", user.company.name);
                userData.addProperty("company_icon", user.company.icon);
                reply.addProperty("response_code", 1);
                reply.add("user_data", userData);
                reply.addProperty("PublicKey", user.company.publicKey());
                reply.addProperty("PublicKeyVersion", user.company.publicKeyVersion);
                break;
            }
        }
        return gson.toJson(gson.toJson(reply));
    }

    /**
     * Answered as a JSON string holding the JSON reply, as the app parses it.
     */
    private String updatePublicKey(GetPublicKeyRequest request) {
        User user = users.get(userId(request.userID));
        JsonObject reply = new JsonObject();
        boolean valid = onDevice(user, request.mobileInfo)
                && hmac(user.deviceUuid, request.publicKey).equals(request.authenticateHash) && publicKey(request.publicKey) != null;
        if (valid) {
            user.devicePublicKey = request.publicKey;
            user.pushToken = request.pushToken;
        }
        reply.addProperty("response_code", valid ? 1 : 0);
        reply.addProperty("response_text", valid ? "Public key updated" : "Request could not be verified");
        return gson.toJson(gson.toJson(reply));
    }

    /**
     * 1 deactivates the user, 2 says the user was already deactivated.
     */
    private GetDeactivateResponse deactivateUser(GetDeactivateUserRequest request) {
        User user = users.get(userId(request.user_id));
        GetDeactivateResponse response = new GetDeactivateResponse();
        if (user == null || !user.activated || request.mobileInfo == null || !user.deviceUuid.equals(request.mobileInfo.uuid)
                || !authentic(user, request.authenitcate_hash)) {
            response.responseText = "Request could not be verified";
        } else if (user.deactivated) {
            response.responseCode = 2;
            response.responseText = "Account already deactivated";
        } else {
            user.deactivated = true;
            response.responseCode = 1;
            response.responseText = "Account deactivated";
        }
        return response;
    }

    /**
     * Subcode 127 tells the app that the user was deactivated.
     */
    private CheckUserActiveResponse checkUserActive(CheckUserActiveRequest request) {
        User user = users.get(userId(request.uniqueId));
        CheckUserActiveResponse response = new CheckUserActiveResponse();
        if (user != null) {
            response.responseCode = 1;
            response.responseSubCode = user.deactivated ? 127 : 0;
        }
        return response;
    }

    private GetOSDetailsResponse osDetails(GetOSDetailsRequest request) {
        if (!"android".equalsIgnoreCase(request.systemOS)) {
            return null;
        }
        GetOSDetailsResponse response = new GetOSDetailsResponse();
        response.OsVersion = appVersion;
        response.isCritical = appVersionCritical;
        response.mobileOSVersion = mobileOsVersion;
        return response;
    }

    private FaceSettingResponse faceLicense(FaceSettingRequest request) {
        FaceSettingResponse response = new FaceSettingResponse();
        if ("android".equalsIgnoreCase(request.osType)) {
            response.responseCode = 1;
            response.responseData = new FaceLicenseResponse();
            response.responseData.faceLicense = faceLicense;
        }
        return response;
    }

    /**
     * The devices of the listed users who activated the asking device.
     */
    private GetDeviceResponse deviceList(GetDeviceRequest request) {
        GetDeviceResponse response = new GetDeviceResponse();
        response.responseCode = 1;
        response.responseData = new ArrayList<>();
        for (String id : request.uniqueuserID == null ? new ArrayList<String>() : request.uniqueuserID) {
            User user = users.get(userId(id));
            if (!onDevice(user, request.mobileInfo)) {
                continue;
            }
            for (RemoteDevice device : user.devices) {
                GetDevicesData data = new GetDevicesData();
                data.machineName = device.machineName;
                data.deviceID = device.deviceId;
                data.uniqueUserID = user.id;
                data.hostName = user.company.hostName;
                data.DeviceStatus = device.status;
                data.DeviceState = STATES[device.status];
                data.ip = device.ip;
                data.LastIp = device.ip;
                data.user = device.user;
                data.location = device.location;
                data.CompanyName = user.company.name;
                response.responseData.add(data);
            }
        }
        return response;
    }

    /**
     * 1 locks, 2 unlocks (only a machine that is on), 3 reports the state, 4 removes the device.
     */
    private GetDeviceActionResponse deviceAction(GetDeviceActionRequest request) {
        User user = users.get(userId(request.uniqueId));
        GetDeviceActionResponse response = new GetDeviceActionResponse();
        MobileDetails details = request.mobileInfo;
        if (!onDevice(user, details) || !verified(user, request.authenticateHash, details.deviceModel, request.request_signature)) {
            response.responseText = "Request could not be verified";
            return response;
        }
        RemoteDevice device = null;
        for (RemoteDevice candidate : user.devices) {
            if (candidate.machineName.equals(request.machineName)) {
                device = candidate;
            }
        }
        boolean on = device != null && device.status != 0 && device.status != 6;
        if (device == null || request.action < 1 || request.action > 4 || (request.action <= 2 && !on)) {
            response.responseText = device == null ? "Device not found" : "Device is not reachable";
            return response;
        }
        if (request.action <= 2) {
            device.status = request.action;
        } else if (request.action == 4) {
            user.devices.remove(device);
        }
        response.responseCode = 1;
        response.responseText = request.action == 4 ? "Device removed" : "Device is " + STATES[device.status].toLowerCase();
        response.DeviceStatus = device.status;
        response.deviceName = device.machineName;
        response.ip = device.ip;
        response.user = device.user;
        response.location = device.location;
        response.CompanyName = user.company.name;
        return response;
    }

    /**
     * Records the user's answer to a push: approved, denied (with its type), or denied for a
     * wrong visual code.
     */
    private GetPushNotificationResponse mobileAuthStatus(GetPushNotificationRequest request) {
        GetPushNotificationResponse response = new GetPushNotificationResponse();
        response.requestID = request.requestID;
        PushRequest push = pendingPush(request.requestID, request.userID, request.authenticateHash, request.requestSignature);
        if (push == null) {
            response.responseText = refusal(request.requestID);
            return response;
        }
        boolean wrongCode = request.status && push.visualPushCode != null && !push.visualPushCode.equals(request.visualPushCode);
        push.decision = request.status && !wrongCode ? "approved" : "denied";
        push.deniedType = request.deniedType;
        response.responseCode = wrongCode ? 0 : 1;
        response.responseText = wrongCode ? "Wrong code" : "Request " + push.decision;
        return response;
    }

    /**
     * Enrolment keeps the face (for a push of type 2, or for the identity check of a user who
     * activated with it); verification compares with the enrolled face and answers the push.
     * Codes: 1 done, 2 no enrolled face, 3 no usable image, 0 with subcode 417 no match.
     */
    private GetFaceApiResponse face(GetFaceApiRequest request, boolean enroll) {
        GetFaceApiResponse response = new GetFaceApiResponse();
        response.requestID = request.requestID;
        User user = users.get(userId(request.userID));
        boolean identityCheck = enroll && request.isAuthxVerifyEnabled && user != null && user.authxVerify;
        PushRequest push = null;
        boolean allowed;
        if (identityCheck) {
            user.idvData = request.idvData;
            allowed = active(user) && verified(user, request.authenticateHash, request.requestID, request.requestSignature);
        } else {
            push = pendingPush(request.requestID, request.userID, request.authenticateHash, request.requestSignature);
            allowed = push != null && push.pushType.equals(enroll ? "2" : "5");
        }
        if (!allowed) {
            response.response_text = identityCheck ? "Identity not verified" : refusal(request.requestID);
            return response;
        }
        double[] face = thumbnail(request.faceBio);
        if (face == null || (!enroll && user.face == null)) {
            response.responseCode = face == null ? 3 : 2;
            response.response_text = face == null ? "No usable face image" : "No face enrolled";
            return response;
        }
        if (enroll) {
            user.face = face;
        } else {
            push.faceScore = (int) Math.max(0, Math.round(100 * correlation(face, user.face)));
        }
        boolean match = enroll || push.faceScore >= 100 * MATCH_THRESHOLD;
        if (push != null) {
            push.decision = match ? "approved" : "denied";
        }
        response.responseCode = match ? 1 : 0;
        response.responseSubCode = match ? 0 : 417;
        response.response_text = enroll ? "Face enrolled" : match ? "Face verified" : "Face does not match";
        return response;
    }

    /**
     * The user's company face setting, as the JSON text the app stores; none for an unknown user
     * or a request that fails its checks.
     */
    private GetFaceSettingResponse faceSetting(GetFaceSettingRequest request) {
        User user = users.get(userId(request.userID));
        GetFaceSettingResponse response = new GetFaceSettingResponse();
        if (user != null && !user.deactivated && (!user.activated
                || verified(user, request.authenticateHash, request.requestID, request.requestSignature))) {
            JsonObject setting = new JsonObject();
            setting.addProperty("name", user.company.faceSettingName);
            setting.addProperty("min", user.company.faceSettingMin);
            setting.addProperty("max", user.company.faceSettingMax);
            setting.addProperty("matchScore", user.company.faceSettingMatchScore);
            response.responseData = gson.toJson(setting);
        }
        return response;
    }

    /**
     * The push that the request answers when it is the user's, unanswered, in time and signed by
     * the user's device; one that has run out is marked timed out.
     */
    private PushRequest pendingPush(String requestId, String userId, String hash, String signature) {
        PushRequest push = pushes.get(requestId == null ? "" : requestId);
        if (push == null || push.decision != null || !push.user.id.equals(userId(userId)) || !active(push.user)
                || !verified(push.user, hash, requestId, signature)) {
            return null;
        }
        if (System.currentTimeMillis() > push.expiresAt) {
            push.decision = "timed out";
            return null;
        }
        return push;
    }

    private String refusal(String requestId) {
        PushRequest push = pushes.get(requestId == null ? "" : requestId);
        return push == null ? "Unknown request" : push.decision != null ? "Request " + push.decision : "Request could not be verified";
    }

    /**
     * Pushes carry the user id as "id:suffix"; the server's id is the part before the colon.
     */
    private static String userId(String id) {
        return id == null ? "" : id.split(":")[0];
    }

    private static boolean active(User user) {
        return user.activated && !user.deactivated;
    }

    /**
     * The user is active on the device whose details the request carries.
     */
    private static boolean onDevice(User user, MobileDetails details) {
        return user != null && active(user) && details != null && user.deviceUuid.equals(details.uuid);
    }

    /**
     * The request carries the device's key hash and the device's signature of its UUID and the
     * request's id (for a device action, the device model).
     */
    private static boolean verified(User user, String hash, String signedId, String signature) {
        return authentic(user, hash) && signed(user, user.deviceUuid + signedId, signature);
    }

    private static boolean authentic(User user, String hash) {
        return hmac(user.deviceUuid, user.devicePublicKey).equals(hash);
    }

    private static boolean signed(User user, String text, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey(user.devicePublicKey));
            verifier.update(text.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    private static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static PublicKey publicKey(String text) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(text)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * RSA/ECB/PKCS1Padding over the UTF-8 text in pieces of key size - 11 bytes, blocks joined,
     * Base64.
     */
    private static String encrypt(String publicKeyText, String text) throws Exception {
        PublicKey key = publicKey(publicKeyText);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int piece = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - 11;
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += piece) {
            out.write(cipher.doFinal(plain, offset, Math.min(piece, plain.length - offset)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String base32(byte[] data) {
        StringBuilder text = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                text.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        return text.toString();
    }

    /**
     * A Base64 PNG or JPEG as a grey thumbnail, each cell the mean of the pixels it covers; null
     * when it is no image.
     */
    private static double[] thumbnail(String base64) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image == null || image.getWidth() < THUMBNAIL || image.getHeight() < THUMBNAIL) {
                return null;
            }
            double[] cells = new double[THUMBNAIL * THUMBNAIL];
            int[] counts = new int[cells.length];
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    int cell = y * THUMBNAIL / image.getHeight() * THUMBNAIL + x * THUMBNAIL / image.getWidth();
                    cells[cell] += 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
                    counts[cell]++;
                }
            }
            for (int i = 0; i < cells.length; i++) {
                cells[i] /= counts[i];
            }
            return cells;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Pearson correlation; 0 when either thumbnail is flat.
     */
    private static double correlation(double[] a, double[] b) {
        double meanA = 0, meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += a[i] / a.length;
            meanB += b[i] / b.length;
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length; i++) {
            ab += (a[i] - meanA) * (b[i] - meanB);
            aa += (a[i] - meanA) * (a[i] - meanA);
            bb += (b[i] - meanB) * (b[i] - meanB);
        }
        return aa == 0 || bb == 0 ? 0 : ab / Math.sqrt(aa * bb);
    }
}
