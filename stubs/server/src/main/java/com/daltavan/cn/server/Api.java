/*
 * The state and the endpoints of the album server stand-in (see AlbumServer): accounts, albums, pictures, tags,
 * groups, friends, frames, shops, plans and the object storage with its upload callback. Every answer is computed
 * from what earlier calls stored; the JSON field names are those of the app's vo/ classes and BaseResp.
 */
package com.daltavan.cn.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Holds every account, album, upload and object in plain, unsynchronized maps. AlbumServer calls
 * call() and storage() only inside a block synchronized on AlbumServer.class, and reset() swaps in
 * a fresh instance, so nothing outlives a reset except what data.json brings back.
 */
final class Api {
    /**
     * Every time is kept as text in this format. Its fields run from year down to second with
     * fixed widths, so comparing two such strings orders them in time; the share sorting and the
     * group album times depend on that.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * One binary gigabyte, 1073741824 bytes. The long literal keeps products such as a plan's
     * gsize of 5 times this (5368709120) from overflowing int.
     */
    private static final long GB = 1024L * 1024 * 1024;
    /**
     * Uploads to the cold bucket, and every non-cover file of a video, fill a picture's urlCold;
     * the normal bucket fills its url.
     */
    private static final String NORMAL = "album-normal", COLD = "album-cold";
    /**
     * AlbumServer.start opens one TLS listener per entry, and endpoint() looks each one up by this
     * name.
     */
    static final List<String> BUCKETS = List.of(NORMAL, COLD);
    /**
     * Share targets are written type + ":" + id, e.g. "1:7" for group 7 or "2:3" for frame 3.
     * Callers strip the prefix with substring(2), so each type must stay one character long.
     */
    private static final String GROUP = "1", FRAME = "2";
    /** The endpoints that answer without a signed-in account (they send a fixed Authorization value). */
    private static final Set<String> OPEN = Set.of("user/register", "user/login", "user/captcha_login",
            "user/edit_password", "user/send_captcha", "user/wx_login", "user/out_wx_bind");

    /**
     * Turns the maps and lists built by obj() into the answer's JSON, and the WeChat-style payData
     * into a string.
     */
    private final Gson gson = new Gson();
    /**
     * Draws the captcha digits and the payment nonces.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * The parsed data.json. The test hooks write chatSwitch, freeSpace and editions into it, and
     * routes read chatSwitch, freeSpace, frameFirmware, music, plans and editions from it on each
     * call.
     */
    final JsonObject data;
    /**
     * One counter for every id except user ids. Albums, pictures, tags, groups, frames, tasks,
     * orders, chat messages, avatar keys and error request ids all draw from it, so an id is
     * unique across kinds, and the first one issued is "1".
     */
    private int seq;
    /** Accounts are numbered apart, from 10001, so no account id is the group settings tiles' "1" or "2". */
    private int userSeq = 10000;
    /**
     * Keyed by user id; lookups by phone and by open id scan the values.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Authorization value -> user id. Each sign-in adds a token and leaves older ones valid;
     * logout drops only the token sent, and cancellation drops all of the user's tokens.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * The key is phone + "/" + usedType. Sending again overwrites the code, and a matching use
     * removes it, so each code works once.
     */
    final Map<String, String> captchas = new HashMap<>();
    /**
     * WeChat code -> open id, as registerWeChat plays it. wx_login and wx_bind remove the code
     * when they read it, so a code is spent even when the call then fails.
     */
    final Map<String, String> wxCodes = new HashMap<>();
    /**
     * Bind code -> open id. wx_login hands it out for a WeChat account with no phone, and a
     * successful out_wx_bind spends it.
     */
    private final Map<String, String> bindCodes = new HashMap<>();
    /**
     * Insertion-ordered like the other entity maps, so lists come out in creation order unless a
     * route sorts them.
     */
    private final Map<String, Album> albums = new LinkedHashMap<>();
    private final Map<String, Picture> pictures = new LinkedHashMap<>();
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Frame> frames = new LinkedHashMap<>();
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    /**
     * Order number -> order. lastOrderNo and spaceMeal/accomplish take the last matching entry in
     * this order.
     */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /**
     * Upload tasks stay here until oss/cancelTask, so later PUTs and callbacks can still find
     * them.
     */
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    /**
     * STS token -> task id. credentials() adds one token per bucket for each task, and storage()
     * accepts a PUT only through one of them.
     */
    private final Map<String, String> stsTokens = new HashMap<>();
    /**
     * Object bytes keyed by their full https URL, which includes the bucket's port, so equal keys
     * in the two buckets are separate objects.
     */
    private final Map<String, byte[]> objects = new HashMap<>();
    /**
     * The content type for each object URL, sent back with GET.
     */
    private final Map<String, String> objectTypes = new HashMap<>();

    /**
     * Seeds the shops and then the frames from the data file. Seeded frames draw from the shared
     * counter, so they take the first ids, in file order.
     */
    Api(JsonObject data) {
        this.data = data;
        for (JsonElement shop : data.getAsJsonArray("shops")) {
            addShop(shop.getAsJsonObject());
        }
        for (JsonElement f : data.getAsJsonArray("frames")) {
            JsonObject o = f.getAsJsonObject();
            // Each seeded frame needs cid, state and currentVersion; a missing one throws here and
            // stops reset().
            addFrame(o.get("cid").getAsString(), o.get("state").getAsInt(), o.get("currentVersion").getAsString());
        }
    }

    void addShop(JsonObject shop) {
        // Keyed by shopId as text, so registering the same id again replaces that shop.
        shops.put(shop.get("shopId").getAsString(), shop);
    }

    /**
     * A new frame has no owner, so frame() reports it missing until a user binds it by cid. A null
     * version, as registerFrame passes, makes it current with frameFirmware.
     */
    void addFrame(String cid, int state, String version) {
        Frame f = new Frame();
        f.id = id();
        f.cid = cid;
        f.state = state;
        f.currentVersion = version != null ? version : data.get("frameFirmware").getAsString();
        frames.put(f.id, f);
    }

    // ---------------------------------------------------------------- the API: album_api/<route>

    AlbumServer.Reply call(String route, Map<String, String> query, Headers headers, byte[] in) {
        // Parses the body and checks the token unless the route is open. It then dispatches to
        // route() and wraps the result or failure as {code, message, msg, data}; app-level
        // failures still go out as HTTP 200.
        Req r = new Req();
        r.route = route;
        r.query = query;
        r.headers = headers;
        r.raw = in;
        int code = 200;
        String message = "success";
        Object result;
        try {
            String text = new String(in, StandardCharsets.UTF_8).trim();
            // Only a body that starts with '{' is read as JSON. A multipart upload, an empty body
            // or a JSON array leaves an empty object, so Req.s falls back to the query and
            // Req.list finds nothing.
            r.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            if (!OPEN.contains(route)) {
                // Open routes skip this step, so r.me stays null in their branches, and they must
                // not use it.
                r.token = headers.getFirst("Authorization");
                String userId = r.token == null ? null : tokens.get(r.token);
                r.me = userId == null ? null : users.get(userId);
                // A missing, logged-out or unknown token gives code 300. A cancelled account's
                // tokens were removed, so it lands here too.
                if (r.me == null) {
                    throw new Fail(300, "登录已失效，请重新登录");
                }
            }
            result = route(r);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            result = f.data;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            message = String.valueOf(e);
            result = null;
        }
        // Only a Fail with code 404, which the unknown-route branch throws, becomes a real HTTP
        // 404 with an empty JSON body.
        if (code == 404) {
            return AlbumServer.Reply.json(404, "{}");
        }
        // The message goes out under both message and msg.
        return AlbumServer.Reply.json(200, gson.toJson(obj("code", code, "message", message, "msg", message, "data", result)));
    }

    private Object route(Req r) {
        User me = r.me;
        switch (r.route) {
            // ------------------------------------------------ accounts
            case "user/send_captcha": {
                // usedType stays text: 1 register, 2 login, 3 password, 4 bind. Any other value
                // still gets a code.
                String phone = r.s("account"), use = r.s("usedType");
                if (blank(phone)) {
                    throw new Fail(500, "请输入手机号码");
                }
                User u = byPhone(phone);
                // Register needs a new phone, while login and password reset need a registered
                // one. Binding (4) takes either, since out_wx_bind may create the account.
                if ("1".equals(use) && u != null) {
                    throw new Fail(500, "该手机号已注册");
                }
                if (("2".equals(use) || "3".equals(use)) && u == null) {
                    throw new Fail(500, "该手机号未注册");
                }
                // %06d pads to six digits, so a draw of 4217 is sent as 004217.
                String code = String.format("%06d", random.nextInt(1_000_000));
                captchas.put(phone + "/" + use, code);
                // Printed for runs by hand; tests read the code through AlbumServer.lastCaptcha.
                System.out.println("[album-server] SMS to " + phone + " (use " + use + "): " + code);
                return true;
            }
            case "user/register": {
                String phone = r.s("account");
                // Both checks run before useCaptcha, so a refused request does not spend the code.
                if (byPhone(phone) != null) {
                    throw new Fail(500, "该手机号已注册");
                }
                if (blank(r.s("password"))) {
                    throw new Fail(500, "请输入密码");
                }
                useCaptcha(phone, "1", r.s("captcha"));
                // The captcha is spent only once every other check has passed.
                newUser(phone).password = r.s("password");
                return true;
            }
            case "user/login": {
                User u = byPhone(r.s("account"));
                // The same message covers an unknown phone, a wrong password and an account with
                // no password, such as one out_wx_bind created.
                if (u == null || u.password == null || !u.password.equals(r.s("password"))) {
                    throw new Fail(500, "账号或密码错误");
                }
                return signIn(u);
            }
            case "user/captcha_login": {
                User u = registered(r.s("account"));
                // Login codes are kept under use 2.
                useCaptcha(u.account, "2", r.s("captcha"));
                return signIn(u);
            }
            case "user/edit_password": {
                User u = registered(r.s("account"));
                if (blank(r.s("password"))) {
                    throw new Fail(500, "请输入密码");
                }
                // The new password replaces the old one without the old one being asked for;
                // existing tokens stay valid.
                useCaptcha(u.account, "3", r.s("captcha"));
                u.password = r.s("password");
                return true;
            }
            case "user/wx_login": {
                // The code is removed before the open id is checked, so every attempt spends it.
                String openId = wxCodes.remove(String.valueOf(r.s("code")));
                if (openId == null) {
                    throw new Fail(400, "微信授权失败");
                }
                User u = byOpenId(openId);
                // A WeChat account already bound to a phone signs straight in.
                if (u != null) {
                    return signIn(u);
                }
                // 500: this WeChat account has no phone yet; the data is the code that out_wx_bind takes
                String bindCode = UUID.randomUUID().toString().replace("-", "");
                // 32 hex characters. The entry stays until a successful bind.
                bindCodes.put(bindCode, openId);
                throw new Fail(500, "请绑定手机号", bindCode);
            }
            case "user/out_wx_bind": {
                // Read, not removed, so a wrong captcha leaves the bind code usable for another
                // try; the removal comes only after the captcha matched.
                String openId = bindCodes.get(String.valueOf(r.s("bindCode")));
                if (openId == null) {
                    throw new Fail(500, "绑定已失效，请重新登录");
                }
                // Another account may have taken this open id since the bind code was issued.
                if (byOpenId(openId) != null) {
                    throw new Fail(500, "该微信已被绑定");
                }
                String phone = r.s("account");
                User u = byPhone(phone);
                // An existing phone account without WeChat gets this open id attached; one already
                // bound to a different WeChat account is refused.
                if (u != null && u.openId != null) {
                    throw new Fail(500, "该手机号已绑定其他微信");
                }
                useCaptcha(phone, "4", r.s("captcha"));
                if (u == null) {
                    // An account made here has no password, so it can sign in only by captcha or
                    // WeChat.
                    u = newUser(phone);
                }
                bindCodes.remove(r.s("bindCode"));
                u.openId = openId;
                return signIn(u);
            }
            case "user/wx_bind": {
                String openId = wxCodes.remove(String.valueOf(r.s("code")));
                if (openId == null) {
                    throw new Fail(400, "微信授权失败");
                }
                User other = byOpenId(openId);
                // Binding the WeChat account one already has is accepted again; the open id
                // replaces any earlier one.
                if (other != null && other != me) {
                    throw new Fail(500, "该微信已被绑定");
                }
                me.openId = openId;
                return true;
            }
            case "user/wx_unbind":
                // Unbinding leaves the current tokens valid.
                if (me.openId == null) {
                    throw new Fail(500, "未绑定微信");
                }
                me.openId = null;
                return true;
            case "user/details":
                // Counts and used space are computed afresh on each call.
                return userJson(me);
            case "user/edit":
                // A field absent from both the body and the query stays as it is; an empty string
                // does overwrite it.
                if (r.s("name") != null) {
                    me.name = r.s("name");
                }
                if (r.s("gender") != null) {
                    me.gender = r.s("gender");
                }
                if (r.s("birthday") != null) {
                    me.birthday = r.s("birthday");
                }
                return true;
            case "user/uploadAvatar": {
                // The avatar comes as multipart/form-data, which call() leaves unparsed in r.raw.
                Object[] file = filePart(r.headers.getFirst("Content-Type"), r.raw);
                if (file == null) {
                    throw new Fail(500, "请选择图片");
                }
                // A fresh counter id in the key gives each new avatar a distinct URL. The URL
                // points into the normal bucket, so a GET there serves the image; avatar bytes are
                // not counted in used space.
                me.avatar = url(NORMAL, "avatars/" + me.id + "/" + id() + "-" + file[0]);
                store(me.avatar, (byte[]) file[2], (String) file[1]);
                return true;
            }
            case "user/logout":
                // Only the token of this request is dropped.
                tokens.remove(r.token);
                return true;
            case "user/cancellation":
                cancel(me);
                return true;

            // ------------------------------------------------ albums
            case "resource/album/list": {
                // A missing shopId or asId becomes "0". shopId 0 lists all of one's albums, and
                // asId 0 leaves none out unless a shop has id 0. E.g. shopId 0 and asId 5 give
                // one's albums not yet authorised to shop 5.
                String shopId = or0(r.s("shopId")), asId = or0(r.s("asId"));
                List<Object> list = new ArrayList<>();
                for (Album a : albums.values()) {
                    // a shop's tab lists the albums authorised to it; asId leaves out those already authorised to it
                    if (a.userId.equals(me.id) && ("0".equals(shopId) || a.shops.containsKey(shopId))
                            && !a.shops.containsKey(asId)) {
                        // shops.get("0") is null unless such a shop exists, so the general tab
                        // gets albums without the shop fields.
                        list.add(albumJson(a, shops.get(shopId)));
                    }
                }
                // page() gives the paged object only for this route.
                return page(list, r);
            }
            case "resource/album/create": {
                Album a = new Album();
                a.id = id();
                a.userId = me.id;
                a.name = required(r.s("name"), "请输入相册名称");
                a.createTime = now();
                albums.put(a.id, a);
                // Only pictures already made by the named tasks move; myTask refuses a task of
                // another user.
                for (String taskId : r.list("taskIds")) {
                    for (Picture p : myTask(me, taskId).pictures.values()) {
                        p.albumId = a.id;
                    }
                }
                return albumJson(a, null);
            }
            case "resource/album/editName":
                myAlbum(me, r.s("id")).name = required(r.s("name"), "请输入相册名称");
                return true;
            case "resource/album/del": {
                Album a = myAlbum(me, r.s("id"));
                // Deleting each picture also drops its stored objects and its task entry.
                for (Picture p : picturesOf(a)) {
                    deletePicture(p);
                }
                albums.remove(a.id);
                return true;
            }
            case "resource/album/share": {
                Album a = myAlbum(me, r.s("albumId"));
                for (String target : targets(me, r)) {
                    // The album records the target, and each current picture gets its own share
                    // time. Pictures made later inherit the album's targets in picture(Task,
                    // String).
                    a.shares.put(target, now());
                    for (Picture p : picturesOf(a)) {
                        p.shares.put(target, now());
                    }
                }
                return true;
            }
            case "resource/album/getAvailableSpace":
                // In bytes: e.g. 1 GB of space with 300 MB used gives 1073741824 - 314572800 =
                // 759169024. Uploads are not cut off by size, so the value can drop below zero.
                return obj("availableSpace", me.space - used(me));

            // ------------------------------------------------ pictures
            case "resource/picture/upload": {
                // Only checks that the album is one's own; the pictures stay in the albums their
                // tasks name.
                myAlbum(me, r.s("albumId"));
                for (JsonElement e : r.array("pictureInfos")) {
                    JsonObject info = e.getAsJsonObject();
                    // picture(Task, String) makes the picture if the upload callback has not made
                    // it yet, so the metadata and the callback may come in either order.
                    Picture p = picture(myTask(me, str(info, "taskId")), str(info, "picName"));
                    // An info without shootingTime keeps the time already set. The other fields
                    // are overwritten, with null when absent.
                    p.shootingTime = first(str(info, "shootingTime"), p.shootingTime);
                    p.photoSize = str(info, "photoSize");
                    p.shootingEquipment = str(info, "shootingEquipment");
                    p.lat = str(info, "lat");
                    p.lon = str(info, "lon");
                }
                return true;
            }
            case "resource/picture/del":
                for (String id : r.list("ids")) {
                    // Ids are checked one by one, so a foreign or unknown id fails the call after
                    // the ids before it are already deleted.
                    deletePicture(myPicture(me, id));
                }
                return true;
            case "resource/picture/transfer": {
                Album to = myAlbum(me, r.s("albumId"));
                for (String id : r.list("pictureIds")) {
                    Picture p = myPicture(me, id);
                    // A picture leaving an album where it is the cover clears that cover first.
                    if (p.id.equals(albums.get(p.albumId).coverId)) {
                        albums.get(p.albumId).coverId = null;
                    }
                    p.albumId = to.id;
                }
                return true;
            }
            case "resource/picture/setCover": {
                Picture p = myPicture(me, r.s("id"));
                Album a = albums.get(p.albumId);
                // Setting the current cover again clears it; cover() then falls back to the
                // album's newest picture.
                a.coverId = p.id.equals(a.coverId) ? null : p.id;
                return true;
            }
            case "resource/picture/setDesc":
                myPicture(me, r.s("id")).description = r.s("desc");
                return true;
            case "resource/picture/getDescInfo":
                // No target is given, so shareFlag is "0".
                return pictureJson(visiblePicture(me, r.s("id")), null);
            case "resource/picture/downloadPic": {
                List<String> urls = new ArrayList<>();
                for (String id : r.list("ids")) {
                    Picture p = visiblePicture(me, id);
                    // For a video, url holds its cover and urlCold the video file, so the download
                    // gets the video. An image sent to the cold bucket is also fetched from there.
                    urls.add(first(p.urlCold, p.url));
                }
                return urls;
            }
            case "resource/picture/share": {
                // Targets are checked, including membership, before the picture ids, so an empty
                // target list fails before an empty id list would.
                List<String> targets = targets(me, r);
                List<String> ids = r.list("pictureIds");
                if (ids.isEmpty()) {
                    throw new Fail(500, "请选择需要分享的照片");
                }
                for (String id : ids) {
                    Picture p = myPicture(me, id);
                    for (String target : targets) {
                        p.shares.put(target, now());
                    }
                }
                return true;
            }
            case "resource/picture/cancelShare":
                for (String target : targetList(r)) {
                    // Targets here are not checked for membership. Only the per-picture permission
                    // below applies, and for a group target only the picture's owner passes it.
                    Frame f = target.startsWith(FRAME + ":") ? frames.get(target.substring(2)) : null;
                    for (String id : r.list("pictureIds")) {
                        Picture p = picture(id);
                        // the picture's owner, or the frame's owner for a frame's pictures
                        if (!p.userId.equals(me.id) && (f == null || !me.id.equals(f.ownerId))) {
                            throw new Fail(500, "无权取消分享");
                        }
                        p.shares.remove(target);
                    }
                }
                return true;
            case "resource/picture/listPictureForGroupAndAlbumId": {
                // Membership of the group is required, but the album may be anyone's; only its
                // pictures shared to this group come back.
                String target = GROUP + ":" + myGroup(me, r.s("groupId")).id;
                List<Picture> list = new ArrayList<>();
                for (Picture p : tagged(picturesOf(album(r.s("albumId"))), r.s("tagId"))) {
                    if (p.shares.containsKey(target)) {
                        list.add(p);
                    }
                }
                return sharePage(list, r, target);
            }
            case "resource/picture/addListPictureForGroupOrFrameByAlbumId": {
                Album a = myAlbum(me, r.s("albumId"));
                // The target is taken as sent and is only compared with each picture's shares to
                // set shareFlag.
                String target = r.s("targetType") + ":" + r.s("shareTargetId");
                return sharePage(tagged(picturesOf(a), r.s("tagId")), r, target);
            }
            case "resource/picture/shareAlbumToWx": {
                Album a = myAlbum(me, r.s("albumId"));
                // An empty album gives an empty shareUrl.
                int n = picturesOf(a).size();
                return obj("desc", a.name + "（" + n + "张）", "shareStr", a.name,
                        "shareUrl", n == 0 ? "" : AlbumServer.baseUrl() + "share/album/" + a.id);
            }
            case "resource/picture/sharePictureToWx": {
                List<String> ids = new ArrayList<>();
                for (String id : r.list("pictureIds")) {
                    // Each picture must be visible to the caller, or the call fails.
                    ids.add(visiblePicture(me, id).id);
                }
                // Without a tagName, the description is the picture count followed by fixed text.
                return obj("desc", blank(r.s("tagName")) ? ids.size() + "张照片" : r.s("tagName"), "shareStr", r.s("tagName"),
                        "shareUrl", ids.isEmpty() ? "" : AlbumServer.baseUrl() + "share/pictures/" + String.join(",", ids));
            }

            // ------------------------------------------------ tags
            case "tag/add": {
                String name = required(r.s("tagName"), "请输入标签名称");
                // Tag names are unique per user, so adding an existing name reuses that tag.
                Tag t = tags.values().stream().filter(x -> x.userId.equals(me.id) && x.name.equals(name)).findFirst().orElse(null);
                if (t == null) {
                    t = new Tag();
                    t.id = id();
                    t.userId = me.id;
                    t.name = name;
                    tags.put(t.id, t);
                }
                for (String id : r.list("pictureIds")) {
                    // tags is a set, so tagging a picture twice changes nothing.
                    myPicture(me, id).tags.add(t.id);
                }
                return true;
            }
            case "tag/remove":
                // Set.remove returns false when the picture does not carry the tag, and the call
                // then fails.
                if (!myPicture(me, r.s("pictureId")).tags.remove(r.s("tagId"))) {
                    throw new Fail(500, "照片没有该标签");
                }
                return true;
            case "tag/allTags": {
                // A set, so each tag of the album appears once, in the order of its first use
                // across the album's pictures.
                Set<String> ids = new LinkedHashSet<>();
                for (Picture p : picturesOf(myAlbum(me, r.s("albumId")))) {
                    ids.addAll(p.tags);
                }
                return page(tagList(ids), r);
            }
            case "tag/picture/tags":
                return tagList(visiblePicture(me, r.s("pictureId")).tags);
            case "tag/picturePageInAlbum":
                return page(pictureList(tagged(picturesOf(myAlbum(me, r.s("albumId"))), r.s("tagId")), null), r);
            case "tag/pageAlbumVoLikeTagName":
            case "tag/pagePictureLikeTagName": {
                // No search text means the empty string, which every tag name contains, so all of
                // one's tagged pictures match.
                String text = String.valueOf(first(r.s("vagueTagName"), ""));
                List<Picture> found = new ArrayList<>();
                for (Picture p : pictures.values()) {
                    if (p.userId.equals(me.id) && p.tags.stream().anyMatch(t -> tags.get(t).name.contains(text))) {
                        found.add(p);
                    }
                }
                if (r.route.equals("tag/pagePictureLikeTagName")) {
                    return page(pictureList(found, null), r);
                }
                List<Object> list = new ArrayList<>();
                // distinct() keeps each album once, in the order of its first matching picture.
                found.stream().map(p -> albums.get(p.albumId)).distinct().forEach(a -> list.add(albumJson(a, null)));
                return page(list, r);
            }

            // ------------------------------------------------ groups
            case "group/create": {
                Group g = new Group();
                g.id = id();
                g.name = required(r.s("name"), "请输入群名称");
                g.creatorId = me.id;
                g.createTime = now();
                // moduleId defaults to 0. A non-number throws NumberFormatException, which is
                // answered as code 500.
                g.moduleId = Integer.parseInt(first(r.s("moduleId"), "0"));
                g.members.add(me.id);
                for (String userId : r.list("userIds")) {
                    // Each listed user must exist but need not be a friend. The set drops repeats,
                    // and the creator comes first in member order.
                    g.members.add(user(userId).id);
                }
                groups.put(g.id, g);
                return true;
            }
            case "group/listForIndex":
            case "group/listForShare": {
                List<Object> list = new ArrayList<>();
                for (Group g : groups.values()) {
                    if (g.members.contains(me.id)) {
                        // Sorted newest share first, so the group's cover is the most recently
                        // shared picture.
                        List<Picture> shared = sharedTo(GROUP + ":" + g.id);
                        list.add(obj("id", g.id, "userId", g.creatorId, "name", g.name, "createTime", g.createTime,
                                "memberCount", g.members.size(), "pictureCount", shared.size(), "avatars", avatars(g),
                                "moduleId", g.moduleId, "cover", shared.isEmpty() ? null : shared.get(0).url));
                    }
                }
                return list;
            }
            case "group/info/*": {
                Group g = myGroup(me, r.arg);
                return obj("id", g.id, "name", g.name, "createTime", g.createTime, "creatorFlag", g.creatorId.equals(me.id));
            }
            case "group/memberList/*":
            case "group/memberListForQR/*":
                return friendList(myGroup(me, r.arg).members);
            case "group/addMember": {
                // group(), not myGroup(): with ignoreCheck 1, a non-member may add users,
                // themselves included.
                Group g = group(r.s("groupId"));
                // ignoreCheck 1: the user joins through the group's QR code; otherwise the creator adds friends
                if (!"1".equals(r.s("ignoreCheck")) && !g.creatorId.equals(me.id)) {
                    throw new Fail(500, "只有群主可以添加成员");
                }
                int added = 0;
                for (String userId : r.list("userIds")) {
                    // The set's add returns false for a member already present, so added counts
                    // only new members; if none are new, the call fails.
                    added += g.members.add(user(userId).id) ? 1 : 0;
                }
                if (added == 0) {
                    throw new Fail(500, "已在群聊中");
                }
                return true;
            }
            case "group/removeMember": {
                Group g = ownGroup(me, r.s("groupId"));
                String userId = r.s("userId");
                // The creator can never be removed. Only the removed member's own pictures then
                // leave the group's shares.
                if (userId.equals(g.creatorId) || !g.members.remove(userId)) {
                    throw new Fail(500, "不能移除该成员");
                }
                unshare(userId, GROUP + ":" + g.id);
                return true;
            }
            case "group/rename":
                ownGroup(me, r.s("groupId")).name = required(r.s("newGroupName"), "请输入群名称");
                return true;
            case "group/quit/*": {
                Group g = myGroup(me, r.arg);
                // The creator must disband the group instead. A leaving member's pictures are
                // unshared from the group.
                if (g.creatorId.equals(me.id)) {
                    throw new Fail(500, "群主不能退出群聊");
                }
                g.members.remove(me.id);
                unshare(me.id, GROUP + ":" + g.id);
                return true;
            }
            case "group/disband/*":
                disband(ownGroup(me, r.arg));
                return true;
            case "group/report": {
                Group g = myGroup(me, r.s("groupId"));
                System.out.println("[album-server] group " + g.id + " reported by " + me.account);
                g.reports++;
                return true;
            }
            case "group/msg": {
                // the chat shows msgContent URL-decoded, so the text goes out URL-encoded
                Group g = myGroup(me, r.s("groupId"));
                List<Object> list = new ArrayList<>();
                for (String[] m : g.messages) {
                    User u = users.get(m[0]);
                    // URLEncoder writes form encoding, a space as '+'. ifSelfMsg marks the
                    // caller's own messages, and a sender whose account is gone shows a null name,
                    // avatar and phone.
                    list.add(obj("userId", m[0], "userName", u == null ? null : u.name, "userAvatar", u == null ? null : u.avatar,
                            "msgId", m[1], "msgContent", java.net.URLEncoder.encode(m[2], StandardCharsets.UTF_8), "msgCreateTime", m[3], "ifSelfMsg", m[0].equals(me.id) ? "1" : "0",
                            "phone", u == null ? null : u.account));
                }
                return page(list, r);
            }
            case "group/addMsg": {
                Group g = myGroup(me, r.s("groupId"));
                // Checked after membership, so a non-member gets the membership error even when
                // chat is off.
                if (data.get("chatSwitch").getAsInt() != 1) {
                    throw new Fail(500, "群聊功能未开启");
                }
                // The text is stored as sent and is encoded only when group/msg reads it back.
                g.messages.add(new String[]{me.id, id(), required(r.s("msg"), "请输入聊天内容"), now()});
                return true;
            }
            case "group/albums": {
                String target = GROUP + ":" + myGroup(me, r.s("groupId")).id;
                List<Object> list = new ArrayList<>();
                for (Album a : albums.values()) {
                    List<Picture> shared = picturesOf(a).stream().filter(p -> p.shares.containsKey(target)).collect(Collectors.toList());
                    // An album counts when it is shared whole or when any one of its pictures is
                    // shared to the group.
                    if (a.shares.containsKey(target) || !shared.isEmpty()) {
                        // Share times compare as text, which matches time order. With no picture
                        // shared, the album's own share time is used.
                        String time = shared.stream().map(p -> p.shares.get(target)).max(String::compareTo).orElse(a.shares.get(target));
                        // picturesOf keeps creation order, so the cover is the newest shared
                        // picture; it is null when only the album itself is shared.
                        String cover = shared.isEmpty() ? null : shared.get(shared.size() - 1).url;
                        list.add(obj("id", a.id, "albumId", a.id, "userId", a.userId, "name", a.name, "cover", cover, "url", cover,
                                "shareTime", time, "createTime", a.createTime, "pictureCount", shared.size(),
                                "avatars", List.of(String.valueOf(first(users.get(a.userId).avatar, "")))));
                    }
                }
                return page(list, r);
            }
            case "group/heartShapedPhoto/*": {
                List<Object> list = new ArrayList<>();
                for (Picture p : sharedTo(GROUP + ":" + myGroup(me, r.arg).id)) {
                    // urlShort repeats url, and the list runs newest share first.
                    list.add(obj("id", p.id, "url", p.url, "urlShort", p.url, "urlCold", p.urlCold, "resourceFlag", p.resourceFlag));
                }
                return list;
            }
            case "setting/check":
                // Answers the number itself, 1 when chat is on.
                return data.get("chatSwitch").getAsInt();

            // ------------------------------------------------ friends
            case "friend/list": {
                // Friends sort by name, or by phone when the name is unset; sortType desc reverses
                // that order.
                List<User> list = me.friends.stream().map(users::get).sorted(Comparator.comparing(u -> String.valueOf(first(u.name, u.account))))
                        .collect(Collectors.toList());
                if ("desc".equals(r.s("sortType"))) {
                    java.util.Collections.reverse(list);
                }
                return page(friendList(list.stream().map(u -> u.id).collect(Collectors.toList())), r);
            }
            case "friend/add/*": {
                User friend = byPhone(r.arg);
                if (friend == null) {
                    // 880 is the code for a phone with no account.
                    throw new Fail(880, "该手机号还未注册");
                }
                if (friend == me) {
                    throw new Fail(500, "不能添加自己为好友");
                }
                // Friendship is mutual and kept in sets on both sides, so adding twice changes
                // nothing.
                me.friends.add(friend.id);
                friend.friends.add(me.id);
                return true;
            }
            case "friend/remove/*":
                if (!me.friends.remove(r.arg)) {
                    throw new Fail(500, "对方不是您的好友");
                }
                // Removal is mutual as well.
                users.get(r.arg).friends.remove(me.id);
                return true;
            case "friend/inviteFriend": {
                String who = first(me.name, me.account);
                return obj("title", who + "邀请您使用e享相册", "desc", "注册后即可与" + who + "共享相册",
                        "shareStr", who, "shareUrl", AlbumServer.baseUrl() + "invite/" + me.id);
            }
            case "friend/listNotInGroup": {
                Group g = myGroup(me, r.s("groupId"));
                // The caller must be a member; the list holds the caller's friends still outside
                // the group.
                return page(friendList(me.friends.stream().filter(f -> !g.members.contains(f)).collect(Collectors.toList())), r);
            }
            case "friend/listNotInFrameManager": {
                Frame f = myFrame(me, r.s("frameId"));
                return page(friendList(me.friends.stream().filter(u -> !f.in(u)).collect(Collectors.toList())), r);
            }

            // ------------------------------------------------ frames
            case "frame/bind": {
                String cid = r.s("cid");
                // The cid is the device code, and an unknown one fails. Unowned frames match too,
                // which is how a first bind finds them.
                Frame f = frames.values().stream().filter(x -> x.cid.equals(cid)).findFirst().orElseThrow(() -> new Fail(500, "相框不存在"));
                if (f.in(me.id)) {
                    throw new Fail(500, "您已绑定该相框");
                }
                // The first binder becomes the owner and names the frame. A later binder with the
                // same cid joins as a member, and frameName is then ignored.
                if (f.ownerId == null) {
                    f.ownerId = me.id;
                    f.name = required(r.s("frameName"), "请输入相框名称");
                    f.frameHash = r.s("frameHash");
                    f.createTime = now();
                } else {
                    // the frame is bound already: its code, shown by the owner, makes this user one of its members
                    f.managers.add(me.id);
                }
                return true;
            }
            case "frame/list/v2": {
                List<Object> list = new ArrayList<>();
                for (Frame f : frames.values()) {
                    // Frames one owns or is a member of, in creation order.
                    if (f.in(me.id)) {
                        list.add(frameJson(f, me));
                    }
                }
                return list;
            }
            case "frame/editName": {
                Frame f = ownFrame(me, r.s("id"));
                f.name = required(r.s("name"), "请输入相框名称");
                return frameJson(f, me);
            }
            case "frame/unbind/*": {
                Frame f = ownFrame(me, r.arg);
                // Every user's pictures and albums leave this frame's shares, so a rebind starts
                // empty.
                for (Picture p : pictures.values()) {
                    p.shares.remove(FRAME + ":" + f.id);
                }
                for (Album a : albums.values()) {
                    a.shares.remove(FRAME + ":" + f.id);
                }
                // Without an owner, frame() treats the frame as missing, but it stays in frames
                // with its cid, so it can be bound again. Its state, versions, interval and voice
                // are kept.
                f.ownerId = null;
                f.name = null;
                f.managers.clear();
                return true;
            }
            case "frame/bindingList": {
                List<Object> list = new ArrayList<>();
                for (Frame f : frames.values()) {
                    if (f.in(me.id)) {
                        list.add(obj("id", f.id, "name", f.name, "createTime", f.createTime, "userId", f.ownerId, "avatars", List.of()));
                    }
                }
                return list;
            }
            case "frame/managerList/*": {
                Frame f = myFrame(me, r.arg);
                List<Object> list = new ArrayList<>();
                // The owner comes first, then the members in the order they joined; frame()
                // ensures ownerId is set.
                List<String> ids = new ArrayList<>(List.of(f.ownerId));
                ids.addAll(f.managers);
                for (String userId : ids) {
                    User u = users.get(userId);
                    list.add(obj("id", u.id, "avatar", u.avatar, "frameId", f.id, "managerFlag", userId.equals(f.ownerId) ? 1 : 0,
                            "name", u.name, "phone", u.account));
                }
                return list;
            }
            case "frame/addManager": {
                Frame f = ownFrame(me, r.s("frameId"));
                List<String> ids = r.list("userIds");
                if (ids.isEmpty()) {
                    throw new Fail(500, "请选择成员");
                }
                for (String userId : ids) {
                    // The owner is skipped, each other id must be an existing user, and the set
                    // ignores repeats.
                    if (!userId.equals(f.ownerId)) {
                        f.managers.add(user(userId).id);
                    }
                }
                return true;
            }
            // A user removing themselves needs only membership, while removing anyone else needs
            // ownership. The owner is not in managers, so the owner cannot leave this way.
            case "frame/removeManager": {
                // the owner removes a member, or a member leaves
                Frame f = me.id.equals(r.s("userId")) ? myFrame(me, r.s("frameId")) : ownFrame(me, r.s("frameId"));
                if (!f.managers.remove(r.s("userId"))) {
                    throw new Fail(500, "该用户不是相框成员");
                }
                // Only the removed member's pictures leave the frame's shares.
                unshare(r.s("userId"), FRAME + ":" + f.id);
                return true;
            }
            case "frame/existFrameManager":
                // Needs a bound frame but not the caller's membership; it answers true for the
                // owner and for members.
                return frame(r.s("frameId")).in(r.s("userId"));
            case "frame/checkIsCoordination/*": {
                List<Object> list = new ArrayList<>();
                for (Frame f : frames.values()) {
                    // Frames that both the caller and the user named in the path belong to.
                    if (f.in(me.id) && f.in(r.arg)) {
                        list.add(frameJson(f, me));
                    }
                }
                return list;
            }
            case "frame/pictures/new/*": {
                Frame f = myFrame(me, r.arg);
                Map<String, List<Picture>> byOwner = new LinkedHashMap<>();
                // sharedTo sorts newest share first, so owners appear in the order of their newest
                // shared picture, and each owner's pictures keep that order.
                for (Picture p : sharedTo(FRAME + ":" + f.id)) {
                    byOwner.computeIfAbsent(p.userId, k -> new ArrayList<>()).add(p);
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, List<Picture>> e : byOwner.entrySet()) {
                    User u = users.get(e.getKey());
                    list.add(obj("owner", obj("avatar", u.avatar, "frameId", f.id, "id", u.id, "managerFlag", u.id.equals(f.ownerId) ? 1 : 0,
                            "name", u.name, "phone", u.account), "pictureList", pictureList(e.getValue(), null)));
                }
                return list;
            }
            case "frame/setTimeInterval": {
                Frame f = ownFrame(me, r.s("id"));
                // Kept as the text sent; a new frame starts at "5".
                f.timeInterval = required(r.s("value"), "请选择播放间隔");
                return frameJson(f, me);
            }
            case "frame-voice/setVoice": {
                Frame f = ownFrame(me, r.s("id"));
                // Kept as text; a new frame starts at "0".
                f.voiceId = required(r.s("value"), "请选择背景音乐");
                return frameJson(f, me);
            }
            case "frame-voice/listDefaultVoice":
                // The data file's music list, passed through as it is.
                return data.get("music");
            case "frame-edition/update": {
                Frame f = ownFrame(me, r.s("id"));
                String latest = data.get("frameFirmware").getAsString();
                // A frame already at the data file's frameFirmware fails; any other frame jumps
                // straight to that version.
                if (latest.equals(f.currentVersion)) {
                    throw new Fail(500, "已是最新版本");
                }
                f.currentVersion = latest;
                return true;
            }
            case "edition/latest/*": {
                // Editions are keyed by os type as text, e.g. "2" for Android; registerEdition
                // replaces the entry.
                JsonElement edition = data.getAsJsonObject("editions").get(r.arg);
                if (edition == null) {
                    throw new Fail(500, "暂无版本信息");
                }
                return edition;
            }

            // ------------------------------------------------ shops and plans
            case "user/shop/list": {
                List<Object> list = new ArrayList<>();
                for (String shopId : me.shops) {
                    // styte is always 0 here.
                    list.add(obj("shopName", str(shops.get(shopId), "shopName"), "shopId", shopId, "styte", 0));
                }
                return list;
            }
            case "user/shop/listDetail": {
                List<Object> list = new ArrayList<>();
                for (String shopId : me.shops) {
                    JsonObject shop = shops.get(shopId);
                    List<Object> authorised = new ArrayList<>();
                    for (Album a : albums.values()) {
                        if (a.userId.equals(me.id) && a.shops.containsKey(shopId)) {
                            List<Object> targets = new ArrayList<>();
                            // One entry per group or frame the album is shared to, with the target
                            // split back into type and id.
                            for (String target : a.shares.keySet()) {
                                targets.add(obj("albumId", a.id, "targetId", target.substring(2), "targetName", targetName(target),
                                        "targetType", target.substring(0, 1)));
                            }
                            // endTime is the shop's own; beginTime is the moment this album was
                            // authorised to the shop.
                            authorised.add(obj("albumId", a.id, "cover", cover(a), "groupsOrFrames", targets, "name", a.name,
                                    "picNum", picturesOf(a).size(), "shopId", shopId, "createTime", a.createTime,
                                    "endTime", str(shop, "endTime"), "beginTime", a.shops.get(shopId)));
                        }
                    }
                    // unbindAbleFlag defaults to 1 when the shop data has none.
                    list.add(obj("shopId", shopId, "shopName", str(shop, "shopName"),
                            "unbindAbleFlag", shop.has("unbindAbleFlag") ? shop.get("unbindAbleFlag").getAsInt() : 1, "albums", authorised));
                }
                return list;
            }
            case "user/shop/getShopByInviteCode/*": {
                // The invite code must match exactly; a shop without one never matches.
                JsonObject shop = shops.values().stream().filter(s -> r.arg.equals(str(s, "inviteCode"))).findFirst()
                        .orElseThrow(() -> new Fail(500, "邀请码无效"));
                return obj("shopId", str(shop, "shopId"), "shopName", str(shop, "shopName"));
            }
            case "user/shop/bind":
                if (!shops.containsKey(r.s("shopId"))) {
                    throw new Fail(500, "门店不存在");
                }
                // me.shops is a set, so add returns false when the shop is already bound.
                if (!me.shops.add(r.s("shopId"))) {
                    throw new Fail(500, "您已绑定该门店");
                }
                return true;
            case "user/shop/unBind": {
                String shopId = myShop(me, r.s("shopId"));
                // A shop with unbindAbleFlag 0 cannot be left. Leaving any other shop removes its
                // authorisation from all of one's albums.
                if (shops.get(shopId).has("unbindAbleFlag") && shops.get(shopId).get("unbindAbleFlag").getAsInt() == 0) {
                    throw new Fail(500, "该门店暂不能解绑");
                }
                me.shops.remove(shopId);
                for (Album a : albums.values()) {
                    if (a.userId.equals(me.id)) {
                        a.shops.remove(shopId);
                    }
                }
                return true;
            }
            case "user/shop/auth": {
                Album a = myAlbum(me, r.s("albumId"));
                String shopId = myShop(me, r.s("shopId"));
                // Each shop is authorised at most once per album, with the time of authorisation
                // as the value.
                if (a.shops.containsKey(shopId)) {
                    throw new Fail(500, "当前相册已授权该门店");
                }
                a.shops.put(shopId, now());
                return true;
            }
            case "user/shop/cancelAuth":
                // Map.remove gives null when the album was not authorised to that shop.
                if (myAlbum(me, r.s("albumId")).shops.remove(myShop(me, r.s("shopId"))) == null) {
                    throw new Fail(500, "该相册未授权该门店");
                }
                return true;
            case "user/spaceMeal/list":
                return data.get("plans");
            case "user/spaceMeal/buy": {
                JsonObject plan = plan(r.s("mealId"));
                // The plan must exist in the data file with deleteFlag 0; ids compare as text.
                if (plan == null || plan.get("deleteFlag").getAsInt() != 0) {
                    throw new Fail(500, "套餐不存在");
                }
                // gsize is in GB. With 10 GB of space, a 5 GB plan gives 5368709120 < 10737418240
                // and code 878; a plan equal to the current space is allowed.
                if (plan.get("gsize").getAsLong() * GB < me.space) {
                    throw new Fail(878, "不能购买比当前小的空间");
                }
                Order o = new Order();
                // Order numbers are AO plus a counter id, e.g. AO42.
                o.no = "AO" + id();
                o.userId = me.id;
                o.plan = plan;
                orders.put(o.no, o);
                String price = plan.get("price").getAsString(), payData, payDataType;
                // payType 3 answers an Alipay-style query string, and 4 a WeChat-style JSON whose
                // sign is the MD5 of the order number, nonce and time. Either way the order stays
                // unpaid until AlbumServer.markOrderPaid.
                if ("3".equals(r.s("payType"))) {
                    payDataType = "aliapp";
                    payData = "out_trade_no=" + o.no + "&total_amount=" + price + "&subject=" + first(str(plan, "desStr"), o.no);
                } else if ("4".equals(r.s("payType"))) {
                    payDataType = "wxapp";
                    String nonce = id() + random.nextInt(1_000_000), time = String.valueOf(Instant.now().getEpochSecond());
                    payData = gson.toJson(obj("appId", "album", "partnerId", "album", "prepayId", o.no, "packageValue", "Sign=WXPay",
                            "nonceStr", nonce, "timeStamp", time, "sign", md5((o.no + nonce + time).getBytes(StandardCharsets.UTF_8))));
                } else {
                    throw new Fail(500, "不支持的支付方式");
                }
                // orderState is 0 at purchase.
                return obj("mchOrderNo", o.no, "payOrderId", o.no, "orderState", 0, "payData", payData, "payDataType", payDataType);
            }
            case "user/spaceMeal/accomplish": {
                Order last = null;
                for (Order o : orders.values()) {
                    // The caller's last order in insertion order decides, so an earlier paid order
                    // does not count once a newer one exists.
                    last = o.userId.equals(me.id) ? o : last;
                }
                return last != null && last.paid;
            }

            // ------------------------------------------------ object storage tokens
            case "oss/getToken/v2": {
                Album a = myAlbum(me, r.s("albumId"));
                // Only an account with no bytes left is refused; the size of the coming files is
                // not known at this point.
                if (me.space - used(me) <= 0) {
                    throw new Fail(500, "亲~您的空间已用完，请购买空间哦");
                }
                Task t = new Task();
                t.id = id();
                t.userId = me.id;
                t.albumId = a.id;
                // The task's key prefix, e.g. u10001/t12. storage() lets this task's tokens write
                // only beneath it.
                t.dir = "u" + me.id + "/t" + t.id;
                List<String> picNames = new ArrayList<>();
                List<Object> videoInfos = new ArrayList<>();
                // picSize is a count, not bytes: picSize 2 hands out img_1.jpg and img_2.jpg.
                for (int i = 1; i <= Integer.parseInt(first(r.s("picSize"), "0")); i++) {
                    picNames.add("img_" + i + ".jpg");
                    t.names.add("img_" + i + ".jpg");
                }
                // Each video gets video_i.mp4 in names and a cover, video_i.jpg, that maps to it,
                // so the cover's upload joins the video's picture.
                for (int i = 1; i <= Integer.parseInt(first(r.s("videoSize"), "0")); i++) {
                    t.names.add("video_" + i + ".mp4");
                    t.covers.put("video_" + i + ".jpg", "video_" + i + ".mp4");
                    videoInfos.add(obj("videoName", "video_" + i + ".mp4", "coverName", "video_" + i + ".jpg"));
                }
                tasks.put(t.id, t);
                // Each bucket gets its own STS token, and both map to this task.
                return obj("normal", credentials(t, NORMAL), "cold", credentials(t, COLD), "dir", t.dir,
                        "availableSpace", me.space - used(me), "taskId", t.id, "picNames", picNames, "videoInfos", videoInfos);
            }
            case "oss/taskMd5": {
                Task t = myTask(me, r.s("taskId"));
                for (JsonElement e : r.array("picInfos")) {
                    // Kept per file name, as sent.
                    t.md5s.put(str(e.getAsJsonObject(), "picName"), str(e.getAsJsonObject(), "md5"));
                }
                return true;
            }
            case "oss/delOssPic": {
                Task t = myTask(me, r.s("taskId"));
                for (String name : r.list("picNames")) {
                    // Removed from the task first, so the name can be uploaded anew into a fresh
                    // picture.
                    Picture p = t.pictures.remove(name);
                    if (p != null) {
                        deletePicture(p);
                    }
                }
                return true;
            }
            case "oss/cancelTask":
                for (String taskId : r.list("taskIds")) {
                    // Iterates over a copy, since deletePicture removes entries from this task's
                    // pictures while the loop runs.
                    for (Picture p : new ArrayList<>(myTask(me, taskId).pictures.values())) {
                        deletePicture(p);
                    }
                    // Once the task is gone, its STS tokens find no task, so further PUTs with
                    // them get 403 and their callbacks fail.
                    tasks.remove(taskId);
                }
                return true;
            default: {
                int cut = r.route.lastIndexOf('/');
                if (r.arg == null && cut > 0) {
                    r.arg = r.route.substring(cut + 1);
                    r.route = r.route.substring(0, cut) + "/*";
                    return route(r);
                }
                throw new Fail(404, "no such endpoint");
            }
        }
    }

    // ---------------------------------------------------------------- object storage: https://<bucket endpoint>/<key>

    AlbumServer.Reply storage(String bucket, String method, String path, Headers headers, byte[] in) {
        // The path starts with '/': /u10001/t12/img_1.jpg gives the key u10001/t12/img_1.jpg.
        String key = path.substring(1), url = url(bucket, key);
        // GET needs no token; a missing object gets OSS's NoSuchKey error with status 404.
        if ("GET".equals(method)) {
            byte[] bytes = objects.get(url);
            return bytes == null ? ossError(bucket, 404, "NoSuchKey", "The specified key does not exist.")
                    : new AlbumServer.Reply(200, objectTypes.get(url), bytes);
        }
        // Only GET and PUT are served; anything else gets a 405 in OSS's error shape.
        if (!"PUT".equals(method)) {
            return ossError(bucket, 405, "MethodNotAllowed", method);
        }
        // the STS token from oss/getToken/v2 allows PUTs under its task's directory
        Task t = tasks.get(stsTokens.get(String.valueOf(headers.getFirst("x-oss-security-token"))));
        // The trailing '/' keeps dir u1/t1 from matching keys under u1/t12. A missing token header
        // is looked up as "null" and finds no task.
        if (t == null || !key.startsWith(t.dir + "/")) {
            return ossError(bucket, 403, "AccessDenied", "The security token does not allow this object.");
        }
        // A missing Content-Type is stored as application/octet-stream.
        String type = String.valueOf(first(headers.getFirst("Content-Type"), "application/octet-stream"));
        store(url, in, type);
        // Uppercase hex MD5 of the bytes; AlbumServer sends it, quoted, as the ETag header.
        String etag = md5(in);
        // The callback and its variables come base64-encoded in these headers; without a callback,
        // the answer body is empty.
        String callback = headers.getFirst("x-oss-callback");
        String answer = "";
        if (callback != null) {
            try {
                // The system variables offered to the callback body; size is the byte count as
                // text.
                answer = callback(decode(callback), decode(headers.getFirst("x-oss-callback-var")), Map.of("bucket", bucket,
                        "object", key, "size", String.valueOf(in.length), "mimeType", type, "etag", etag));
            } catch (Fail f) {
                // as OSS does: the object stays stored, and the upload is reported failed
                return ossError(bucket, 203, "CallbackFailed", f.getMessage());
            }
        }
        // With no callback this body is empty, and AlbumServer then sends no content length.
        AlbumServer.Reply reply = AlbumServer.Reply.json(200, answer);
        reply.etag = etag;
        return reply;
    }

    /**
     * OSS fills the callback body's variables and posts it to the callback URL, a page of the album backend.
     * This stand-in is that backend, so the filled body is handed on in-process; its answer goes back to the app.
     */
    private String callback(JsonObject callback, JsonObject vars, Map<String, String> system) {
        // Each ${name} in callbackBody is replaced by the JSON of its value. Names starting with
        // x: come from the custom variables, the rest from the system map, and an unknown name
        // becomes null. E.g. ${size} for 2048 bytes becomes "2048", so the template must leave
        // placeholders unquoted.
        Matcher m = Pattern.compile("\\$\\{([^}]*)}").matcher(str(callback, "callbackBody"));
        StringBuffer body = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            // quoteReplacement stops a '$' or '\' in a value from being read as a group reference.
            m.appendReplacement(body, Matcher.quoteReplacement(gson.toJson(name.startsWith("x:") ? str(vars, name) : system.get(name))));
        }
        m.appendTail(body);
        // The filled body must parse as a JSON object with bucket, object and size for uploaded().
        String pictureId = uploaded(JsonParser.parseString(body.toString()).getAsJsonObject());
        return gson.toJson(obj("code", 200, "message", "success", "msg", "success", "data", pictureId));
    }

    /** The upload callback: the stored object enters its album as (a part of) the picture its task named. */
    private String uploaded(JsonObject body) {
        String bucket = str(body, "bucket"), key = str(body, "object");
        int cut = key.lastIndexOf('/');
        // E.g. u10001/t12/video_1.jpg splits into the dir u10001/t12 and the name video_1.jpg.
        String dir = key.substring(0, cut), name = key.substring(cut + 1);
        // The task is found by its directory, so a cancelled task makes the callback fail.
        Task t = tasks.values().stream().filter(x -> x.dir.equals(dir)).findFirst().orElseThrow(() -> new Fail(500, "上传任务不存在"));
        Picture p = picture(t, name);
        String url = url(bucket, key);
        long size = Long.parseLong(str(body, "size"));
        // A video cover fills url. A cold-bucket upload or any video file fills urlCold and sets
        // size. A normal-bucket image fills url and sets size only if none is set yet, so an image
        // sent to both buckets ends with the cold copy's size.
        if (t.covers.containsKey(name)) {
            p.url = url;
        } else if (COLD.equals(bucket) || p.resourceFlag == 2) {
            p.urlCold = url;
            p.size = size;
        } else {
            p.url = url;
            p.size = p.size == 0 ? size : p.size;
        }
        // A shooting time already set, e.g. by picture/upload, is kept over the callback's.
        p.shootingTime = first(p.shootingTime, str(body, "shootingTime"));
        return p.id;
    }

    /**
     * An OSS-style XML error. The request id draws on the shared counter, and the host id is the
     * bucket's endpoint.
     */
    private AlbumServer.Reply ossError(String bucket, int status, String code, String message) {
        return new AlbumServer.Reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                + "</Code><Message>" + message + "</Message><RequestId>" + id() + "</RequestId><HostId>"
                + AlbumServer.endpoint(bucket) + "</HostId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The key id names the task and the secret is random; storage() checks only the STS token.
     * expire is an hour ahead, in TIME's format.
     */
    private Object credentials(Task t, String bucket) {
        String sts = UUID.randomUUID().toString();
        stsTokens.put(sts, t.id);
        return obj("accessKeyId", "STS." + t.id, "accessKeySecret", UUID.randomUUID().toString().replace("-", ""),
                "bucket", bucket, "expire", LocalDateTime.now().plusHours(1).format(TIME), "region", "local",
                "stsToken", sts, "endpoint", AlbumServer.endpoint(bucket));
    }

    private void store(String url, byte[] bytes, String type) {
        // Storing under an existing URL replaces both the bytes and the type.
        objects.put(url, bytes);
        objectTypes.put(url, type);
    }

    private static String url(String bucket, String key) {
        // localhost with the bucket's port, the form the OSS SDK is given for a custom domain of
        // one bucket.
        return "https://" + AlbumServer.endpoint(bucket) + "/" + key;
    }

    // ---------------------------------------------------------------- the test's calls

    void addEdition(int type, String version, String downloadUrl) {
        // obj() builds a Map, so it is turned into JSON text and parsed back to fit a JsonObject;
        // the type's entry replaces any earlier one.
        data.getAsJsonObject("editions").add(String.valueOf(type), JsonParser.parseString(gson.toJson(obj("id", id(), "os", "android",
                "osType", String.valueOf(type), "version", version, "description", "版本 " + version, "forcedFlag", "0",
                "createTime", now(), "downloadUrl", downloadUrl))));
    }

    void setPlanEnd(String phone, String endTime) {
        // An unknown phone throws NullPointerException. markPaid later extends from this end time
        // if it lies ahead.
        byPhone(phone).endTime = endTime;
    }

    String lastOrderNo(String phone) {
        // Keeps the last order placed by that phone's account, or null when there is none; orders
        // of accounts no longer present are skipped.
        String no = null;
        for (Order o : orders.values()) {
            User u = users.get(o.userId);
            no = u != null && u.account.equals(phone) ? o.no : no;
        }
        return no;
    }

    void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        // Paying an unknown or already paid order throws, so a plan is granted at most once per
        // order.
        if (o == null || o.paid) {
            throw new IllegalArgumentException("no unpaid order " + orderNo);
        }
        o.paid = true;
        User u = users.get(o.userId);
        // Space never shrinks: 1 GB free plus a 5 GB plan gives 5 GB, and a smaller plan keeps the
        // larger space.
        u.space = Math.max(u.space, o.plan.get("gsize").getAsLong() * GB);
        LocalDateTime from = LocalDateTime.now();
        // Time still left on the plan is kept: with an end three months away, a twelve-month plan
        // ends fifteen months from now. An expired or absent end starts from now.
        if (u.endTime != null && LocalDateTime.parse(u.endTime, TIME).isAfter(from)) {
            from = LocalDateTime.parse(u.endTime, TIME);
        }
        // A monthSize below 1 counts as one month.
        u.endTime = from.plusMonths(Math.max(1, o.plan.get("monthSize").getAsInt())).format(TIME);
    }

    // ---------------------------------------------------------------- lookups and checks

    private User newUser(String phone) {
        User u = new User();
        // Pre-increment, so the first account is 10001.
        u.id = String.valueOf(++userSeq);
        u.account = phone;
        // Space comes from freeSpace at creation, so setFreeSpace affects only accounts made
        // later.
        u.space = data.get("freeSpace").getAsLong();
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        // The first account with that phone; a null phone matches none.
        return users.values().stream().filter(u -> u.account.equals(phone)).findFirst().orElse(null);
    }

    private User byOpenId(String openId) {
        return users.values().stream().filter(u -> openId.equals(u.openId)).findFirst().orElse(null);
    }

    private User registered(String phone) {
        User u = byPhone(phone);
        if (u == null) {
            throw new Fail(500, "该手机号未注册");
        }
        return u;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) {
            throw new Fail(500, "用户不存在");
        }
        return u;
    }

    private void useCaptcha(String phone, String use, String code) {
        String key = phone + "/" + use;
        // A missing or wrong code fails and leaves the stored code in place; a match removes it.
        if (code == null || !code.equals(captchas.get(key))) {
            throw new Fail(500, "验证码错误");
        }
        captchas.remove(key);
    }

    private Object signIn(User u) {
        // Each sign-in makes a new token and records lastLogin; earlier tokens stay valid.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        u.lastLogin = now();
        return obj("id", u.id, "authorization", token, "lastLogin", u.lastLogin, "auth", 1, "channel", "album",
                "account", u.account, "status", 0);
    }

    private void cancel(User me) {
        // All of the account's tokens go first.
        tokens.values().removeIf(me.id::equals);
        // Iterates over a copy, because disband() removes from groups during the loop. Groups the
        // account created are disbanded; the others just lose it as a member.
        for (Group g : new ArrayList<>(groups.values())) {
            if (g.creatorId.equals(me.id)) {
                disband(g);
            }
            g.members.remove(me.id);
        }
        // Member entries go, and frames the account owned become unowned and lose their members,
        // so frame() then treats them as missing.
        for (Frame f : frames.values()) {
            f.managers.remove(me.id);
            if (me.id.equals(f.ownerId)) {
                f.ownerId = null;
                f.managers.clear();
            }
        }
        // The account leaves every friend list.
        for (User u : users.values()) {
            u.friends.remove(me.id);
        }
        // Iterates over a copy again, since albums are removed in the loop; each picture's stored
        // objects go with it.
        for (Album a : new ArrayList<>(albums.values())) {
            if (a.userId.equals(me.id)) {
                picturesOf(a).forEach(this::deletePicture);
                albums.remove(a.id);
            }
        }
        users.remove(me.id);
    }

    private void disband(Group g) {
        // Every member's pictures, and every album, leave the group's shares.
        groups.remove(g.id);
        unshare(null, GROUP + ":" + g.id);
        albums.values().forEach(a -> a.shares.remove(GROUP + ":" + g.id));
    }

    /** Takes a user's pictures (every user's, for null) out of a group or frame. */
    private void unshare(String userId, String target) {
        for (Picture p : pictures.values()) {
            if (userId == null || p.userId.equals(userId)) {
                p.shares.remove(target);
            }
        }
    }

    private Album album(String id) {
        // Any user's album; myAlbum adds the ownership check.
        Album a = albums.get(id);
        if (a == null) {
            throw new Fail(500, "相册不存在");
        }
        return a;
    }

    private Album myAlbum(User me, String id) {
        Album a = album(id);
        if (!a.userId.equals(me.id)) {
            throw new Fail(500, "无权操作该相册");
        }
        return a;
    }

    private Picture picture(String id) {
        Picture p = pictures.get(id);
        if (p == null) {
            throw new Fail(500, "照片不存在");
        }
        return p;
    }

    private Picture myPicture(User me, String id) {
        Picture p = picture(id);
        if (!p.userId.equals(me.id)) {
            throw new Fail(500, "无权操作该照片");
        }
        return p;
    }

    /** One's own picture, or one shared into a group or frame one belongs to. */
    private Picture visiblePicture(User me, String id) {
        // A picture shared into a group one belongs to, or into a frame one owns or is a member
        // of, passes here.
        Picture p = picture(id);
        for (String target : p.shares.keySet()) {
            Group g = target.startsWith(GROUP + ":") ? groups.get(target.substring(2)) : null;
            Frame f = target.startsWith(FRAME + ":") ? frames.get(target.substring(2)) : null;
            if ((g != null && g.members.contains(me.id)) || (f != null && f.in(me.id))) {
                return p;
            }
        }
        // Otherwise only one's own picture passes, and a stranger gets myPicture's error.
        return myPicture(me, id);
    }

    /** The picture that a task's file stands for, made on first use (a video's cover is part of the video). */
    private Picture picture(Task t, String name) {
        // A cover name maps to its video, so both files land in one picture. Any other name stands
        // for itself and must be one the task handed out.
        String base = t.covers.getOrDefault(name, name);
        if (!t.names.contains(base)) {
            throw new Fail(500, "文件不属于该上传任务");
        }
        Picture p = t.pictures.get(base);
        if (p == null) {
            p = new Picture();
            p.id = id();
            p.albumId = t.albumId;
            p.userId = t.userId;
            p.name = base;
            p.createTime = now();
            // 2 for a video, 1 for an image, judged by the name's ending.
            p.resourceFlag = base.endsWith(".mp4") ? 2 : 1;
            // an album shared as a whole to a group or frame keeps sharing what enters it
            for (String target : albums.get(t.albumId).shares.keySet()) {
                // Each inherited share takes the picture's creation time.
                p.shares.put(target, p.createTime);
            }
            pictures.put(p.id, p);
            // Kept in the task too, so later files of the same name find this picture.
            t.pictures.put(base, p);
        }
        return p;
    }

    private void deletePicture(Picture p) {
        pictures.remove(p.id);
        // Both stored objects go; for a video, that means its cover and the video file.
        for (String url : Arrays.asList(p.url, p.urlCold)) {
            if (url != null) {
                objects.remove(url);
            }
        }
        Album a = albums.get(p.albumId);
        // An album whose cover this was loses it.
        if (a != null && p.id.equals(a.coverId)) {
            a.coverId = null;
        }
        // Removed from whichever task made it, so a later upload of that name makes a new picture.
        tasks.values().forEach(t -> t.pictures.values().remove(p));
    }

    private Task myTask(User me, String id) {
        Task t = tasks.get(id);
        // Unknown and foreign tasks give the same error.
        if (t == null || !t.userId.equals(me.id)) {
            throw new Fail(500, "上传任务不存在");
        }
        return t;
    }

    private Group group(String id) {
        // Looked up without a membership check.
        Group g = groups.get(id);
        if (g == null) {
            throw new Fail(500, "群聊不存在");
        }
        return g;
    }

    private Group myGroup(User me, String id) {
        Group g = group(id);
        if (!g.members.contains(me.id)) {
            throw new Fail(500, "您不在该群聊中");
        }
        return g;
    }

    private Group ownGroup(User me, String id) {
        Group g = group(id);
        // Only the creator passes.
        if (!g.creatorId.equals(me.id)) {
            throw new Fail(500, "只有群主可以操作");
        }
        return g;
    }

    private Frame frame(String id) {
        Frame f = frames.get(id);
        // An unowned frame counts as missing here, though it stays in frames for frame/bind.
        if (f == null || f.ownerId == null) {
            throw new Fail(500, "相框不存在");
        }
        return f;
    }

    private Frame myFrame(User me, String id) {
        Frame f = frame(id);
        // The owner or a member passes.
        if (!f.in(me.id)) {
            throw new Fail(500, "您不是该相框成员");
        }
        return f;
    }

    private Frame ownFrame(User me, String id) {
        Frame f = frame(id);
        // Only the owner passes.
        if (!me.id.equals(f.ownerId)) {
            throw new Fail(500, "只有相框主人可以操作");
        }
        return f;
    }

    private String myShop(User me, String shopId) {
        // Passes only shops the user has bound.
        if (!me.shops.contains(shopId)) {
            throw new Fail(500, "您未绑定该门店");
        }
        return shopId;
    }

    private JsonObject plan(String id) {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            // Ids compare as text, so a numeric id 3 in the data file matches "3".
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The share targets ("type:id") of a request, each a group or frame the user belongs to. */
    private List<String> targets(User me, Req r) {
        // Every target must be a group or frame the user belongs to, so a frame member may share,
        // not only its owner.
        List<String> targets = targetList(r);
        if (targets.isEmpty()) {
            throw new Fail(500, "请选择分享对象");
        }
        for (String target : targets) {
            if (target.startsWith(GROUP + ":")) {
                myGroup(me, target.substring(2));
            } else if (target.startsWith(FRAME + ":")) {
                myFrame(me, target.substring(2));
            } else {
                throw new Fail(500, "分享类型错误");
            }
        }
        return targets;
    }

    private static List<String> targetList(Req r) {
        // All ids share the one targetType: type 1 with ids 4 and 9 gives 1:4 and 1:9. Missing
        // targetIds gives an empty list.
        return r.list("targetIds").stream().map(id -> r.s("targetType") + ":" + id).collect(Collectors.toList());
    }

    private String targetName(String target) {
        // Any target that is not a group is looked up as a frame.
        if (target.startsWith(GROUP + ":")) {
            return groups.get(target.substring(2)).name;
        }
        return frames.get(target.substring(2)).name;
    }

    private List<Picture> picturesOf(Album a) {
        // A full scan, in picture creation order.
        return pictures.values().stream().filter(p -> p.albumId.equals(a.id)).collect(Collectors.toList());
    }

    private List<Picture> sharedTo(String target) {
        List<Picture> list = pictures.values().stream().filter(p -> p.shares.containsKey(target)).collect(Collectors.toList());
        // Newest share first. List.sort is stable, so pictures shared in the same second keep
        // creation order.
        list.sort(Comparator.comparing((Picture p) -> p.shares.get(target)).reversed());
        return list;
    }

    /** A tag id of "0" (or none) keeps every picture. */
    private static List<Picture> tagged(List<Picture> list, String tagId) {
        // Otherwise only pictures carrying that tag id are kept.
        if (blank(tagId) || "0".equals(tagId)) {
            return list;
        }
        return list.stream().filter(p -> p.tags.contains(tagId)).collect(Collectors.toList());
    }

    private long used(User u) {
        // The sum of all the user's picture sizes in bytes; avatars are not counted.
        return pictures.values().stream().filter(p -> p.userId.equals(u.id)).mapToLong(p -> p.size).sum();
    }

    private String cover(Album a) {
        Picture cover = a.coverId == null ? null : pictures.get(a.coverId);
        List<Picture> list = picturesOf(a);
        // The chosen cover, else the newest picture, else null for an empty album; a chosen cover
        // that no longer exists falls back too.
        return cover != null ? cover.url : list.isEmpty() ? null : list.get(list.size() - 1).url;
    }

    // ---------------------------------------------------------------- JSON shapes of the vo/ classes

    private Object userJson(User u) {
        long pictureCount = pictures.values().stream().filter(p -> p.userId.equals(u.id)).count();
        long albumCount = albums.values().stream().filter(a -> a.userId.equals(u.id)).count();
        // vipFlag is 1 whenever an end time is set, even one already past, and unionId repeats the
        // open id.
        return obj("id", u.id, "account", u.account, "phone", u.account, "name", u.name, "avatar", u.avatar, "gender", u.gender,
                "birthday", u.birthday, "openId", u.openId, "unionId", u.openId, "vipFlag", u.endTime == null ? 0 : 1,
                "endTime", u.endTime, "albumCount", albumCount, "pictureCount", pictureCount, "space", u.space,
                "spaceUse", used(u), "status", 0, "lastLogin", u.lastLogin, "channel", "album");
    }

    /** AlbumsInfo; a shop's album also carries the shop's space and end time. */
    private Object albumJson(Album a, JsonObject shop) {
        List<Object> groupsOut = new ArrayList<>(), framesOut = new ArrayList<>();
        for (String target : a.shares.keySet()) {
            // Shares split into groups and frames by the target prefix; only groups get member
            // avatars.
            boolean group = target.startsWith(GROUP + ":");
            (group ? groupsOut : framesOut).add(obj("targetName", targetName(target), "targetId", target.substring(2),
                    "albumId", a.id, "targetType", target.substring(0, 1),
                    "avatars", group ? avatars(groups.get(target.substring(2))) : List.of()));
        }
        List<Picture> list = picturesOf(a);
        // The shop fields are null outside a shop's tab; usedSpace then counts this album's
        // pictures only.
        return obj("albumId", a.id, "name", a.name, "picNum", list.size(), "cover", cover(a), "createTime", a.createTime,
                "totalSpace", shop == null ? null : shop.get("totalSpace"),
                "usedSpace", shop == null ? null : list.stream().mapToLong(p -> p.size).sum(),
                "endTime", shop == null ? null : str(shop, "endTime"), "groups", groupsOut, "frames", framesOut);
    }

    /** PictureDails; shareFlag tells whether it is shared to the given target. */
    private Object pictureJson(Picture p, String target) {
        // The album must still exist, since coverFlag reads its cover.
        Album a = albums.get(p.albumId);
        boolean shared = target != null && p.shares.containsKey(target);
        // shareId is the target string itself, e.g. 1:7.
        return obj("id", p.id, "name", p.name, "url", p.url, "urlCold", p.urlCold, "size", p.size, "resourceFlag", p.resourceFlag,
                "coverFlag", p.id.equals(a.coverId) ? 1 : 0, "description", p.description, "userId", p.userId,
                "shootingTime", p.shootingTime, "shootingEquipment", p.shootingEquipment, "photoSize", p.photoSize,
                "shareFlag", shared ? "1" : "0", "shareId", shared ? target : null,
                "maskWords", null, "waterMask", null);
    }

    private List<Object> pictureList(Collection<Picture> list, String target) {
        return list.stream().map(p -> pictureJson(p, target)).collect(Collectors.toList());
    }

    /** SharePhotoInfo: a page of an album's pictures, flagged by whether each is shared to the target. */
    private Object sharePage(List<Picture> list, Req r, String target) {
        // page and size default to 1 and 100, and values below 1 count as 1. Numbers go out as
        // text here, unlike in page().
        int size = Math.max(1, Integer.parseInt(first(r.s("pageSize"), "100"))), page = Math.max(1, Integer.parseInt(first(r.s("page"), "1")));
        List<Object> records = pictureList(list, target).stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        // pages rounds up: 25 pictures at size 10 give (25 + 9) / 10 = 3, and page 3 skips 20 to
        // leave 5.
        return obj("current", String.valueOf(page), "hitCount", false, "optimizeCountSql", true, "orders", List.of(),
                "pages", String.valueOf((list.size() + size - 1) / size), "searchCount", true, "size", String.valueOf(size),
                "total", String.valueOf(list.size()), "records", records);
    }

    /** A page of a list; AlbumsListInfo reads it as records/total/size/pages/current. */
    private static Object page(List<Object> list, Req r) {
        // The same paging as sharePage.
        int size = Math.max(1, Integer.parseInt(first(r.s("pageSize"), "100"))), page = Math.max(1, Integer.parseInt(first(r.s("page"), "1")));
        List<Object> records = list.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        // Only the album list gets the page object with numeric totals; every other route gets the
        // bare slice of records.
        if (r.route.equals("resource/album/list")) {
            return obj("records", records, "total", list.size(), "size", size, "pages", (list.size() + size - 1) / size,
                    "current", String.valueOf(page), "optimizeCountSql", true, "searchCount", true);
        }
        return records;
    }

    private Object frameJson(Frame f, User me) {
        List<Picture> shared = sharedTo(FRAME + ":" + f.id);
        // cover is the newest shared picture, num counts the shared pictures as text, and
        // managerFlag is "1" only for the owner.
        return obj("id", f.id, "userId", f.ownerId, "name", f.name, "frameHash", f.frameHash, "createTime", f.createTime, "cid", f.cid,
                "cover", shared.isEmpty() ? null : shared.get(0).url, "num", String.valueOf(shared.size()), "state", f.state,
                "managerFlag", me.id.equals(f.ownerId) ? "1" : "0", "currentVersion", f.currentVersion,
                "latestVersion", data.get("frameFirmware").getAsString(), "timeInterval", f.timeInterval, "voiceId", f.voiceId);
    }

    private List<Object> friendList(Collection<String> userIds) {
        List<Object> list = new ArrayList<>();
        for (String id : userIds) {
            // Each id must be a current user; an unknown id throws NullPointerException, answered
            // as code 500.
            User u = users.get(id);
            list.add(obj("id", u.id, "name", u.name, "avatar", u.avatar, "phone", u.account));
        }
        return list;
    }

    private List<Object> tagList(Collection<String> tagIds) {
        List<Object> list = new ArrayList<>();
        for (String id : tagIds) {
            list.add(obj("id", id, "name", tags.get(id).name, "avatars", List.of()));
        }
        return list;
    }

    private List<String> avatars(Group g) {
        // One entry per member, in member order, with "" for a member without an avatar.
        return g.members.stream().map(id -> String.valueOf(first(users.get(id).avatar, ""))).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- helpers

    private String id() {
        // Pre-increment, so the first id is "1".
        return String.valueOf(++seq);
    }

    private static String now() {
        // Second resolution, so times taken in the same second are equal.
        return LocalDateTime.now().format(TIME);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Alternating keys and values go into an insertion-ordered map, so the JSON keeps this
        // field order; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static boolean blank(String s) {
        // Null and whitespace-only strings both count as blank.
        return s == null || s.trim().isEmpty();
    }

    private static String or0(String s) {
        return blank(s) ? "0" : s;
    }

    private static String first(String a, String b) {
        // Only null falls through; an empty string is kept.
        return a != null ? a : b;
    }

    private static String required(String value, String message) {
        // A blank value fails with the given message and code 500.
        if (blank(value)) {
            throw new Fail(500, message);
        }
        return value;
    }

    /** A JSON value as text: numbers without a trailing ".0", other values as their JSON. */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            // A JSON 5.0 becomes "5" and 2.50 becomes "2.5"; toPlainString writes 1000, stripped
            // to 1E+3, as "1000".
            return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
        }
        // Strings come out bare, booleans as true or false, and objects and arrays as their JSON
        // text.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String str(JsonObject o, String key) {
        // Null-safe on the object; a missing key gives null.
        return o == null ? null : text(o.get(key));
    }

    private JsonObject decode(String base64) {
        // A missing header gives an empty object; otherwise the base64 text must decode to a JSON
        // object.
        return base64 == null ? new JsonObject()
                : JsonParser.parseString(new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            // %02X writes each of the 16 digest bytes as two uppercase hex digits, 32 characters
            // in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first file part of a multipart/form-data body: {file name, content type, bytes}, or null. */
    private static Object[] filePart(String contentType, byte[] body) {
        // A missing Content-Type becomes "null" and finds no boundary, so the result is null.
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
        if (!boundary.find()) {
            return null;
        }
        // ISO-8859-1 maps each byte to one char and back unchanged, so binary file bytes survive
        // the string handling.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // Splitting on --boundary leaves a preamble before the first part and the closing -- after
        // the last; neither has a filename, so both are passed over.
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(part.substring(0, head));
                // Skips the blank line after the part headers and drops the CRLF that precedes the
                // next boundary.
                byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                // Characters other than letters, digits, '_', '.' and '-' become '_', so my
                // photo.jpg gives my_photo.jpg. A part without its own Content-Type is taken as
                // image/jpeg.
                return new Object[]{name.group(1).replaceAll("[^\\w.-]", "_"), type.find() ? type.group(1) : "image/jpeg", bytes};
            }
        }
        return null;
    }

    /** A failed call: its code and message go into the answer's code/message/msg, with optional data. */
    static final class Fail extends RuntimeException {
        /**
         * The answer's code. 300 means a lost sign-in, and 404 marks an unknown route and is
         * turned into HTTP 404; other values go to the app as they are.
         */
        final int code;
        /**
         * Goes out as the answer's data; null unless given.
         */
        final Object data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One API call: its route (with the last path segment as arg for routes ending in /*), JSON body, query. */
    private static final class Req {
        String route, arg, token;
        JsonObject body;
        Map<String, String> query;
        Headers headers;
        byte[] raw;
        User me;

        String s(String key) {
            // The JSON body wins over the query; a key present in the body with a null value
            // yields null rather than the query value.
            return body.has(key) ? text(body.get(key)) : query.get(key);
        }

        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : array(key)) {
                // Elements go through text(), so numeric ids such as 12 come out as "12".
                out.add(text(e));
            }
            return out;
        }

        JsonArray array(String key) {
            JsonElement e = body.get(key);
            // Reads the body only: a missing or non-array value gives an empty array, never the
            // query.
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    private static final class User {
        /**
         * account is the phone. password is null for accounts made through WeChat binding, and
         * endTime is the plan's end in TIME's format.
         */
        String id, account, password, name, avatar, gender, birthday, openId, lastLogin, endTime;
        /**
         * Total space in bytes.
         */
        long space;
        /**
         * Friend user ids and bound shop ids, in the order added.
         */
        final Set<String> friends = new LinkedHashSet<>(), shops = new LinkedHashSet<>();
    }

    private static final class Album {
        /**
         * coverId is null when no cover is chosen, and cover() then picks the newest picture.
         */
        String id, userId, name, createTime, coverId;
        /** "type:id" of the groups and frames it is shared to, with the time. */
        final Map<String, String> shares = new LinkedHashMap<>();
        /** The shops it is authorised to, with the time. */
        final Map<String, String> shops = new LinkedHashMap<>();
    }

    private static final class Picture {
        /**
         * url holds an image, or a video's cover; urlCold holds the cold copy or the video file.
         * Both are object URLs that storage() serves.
         */
        String id, albumId, userId, name, url, urlCold, description, shootingTime, photoSize, shootingEquipment, lat, lon, createTime;
        /**
         * Bytes, as uploaded() last recorded them.
         */
        long size;
        /**
         * 1 for an image, 2 for a video.
         */
        int resourceFlag;
        /**
         * Tag ids.
         */
        final Set<String> tags = new LinkedHashSet<>();
        /**
         * type:id target -> share time.
         */
        final Map<String, String> shares = new LinkedHashMap<>();
    }

    private static final class Tag {
        String id, userId, name;
    }

    private static final class Group {
        String id, name, creatorId, createTime;
        /**
         * reports counts group/report calls.
         */
        int moduleId, reports;
        /**
         * Member user ids, creator first.
         */
        final Set<String> members = new LinkedHashSet<>();
        /** {user id, message id, content, time} */
        final List<String[]> messages = new ArrayList<>();
    }

    private static final class Frame {
        /**
         * A null ownerId means unbound. timeInterval and voiceId are text, defaulting to 5 and 0.
         */
        String id, cid, frameHash, name, ownerId, createTime, currentVersion, timeInterval = "5", voiceId = "0";
        int state;
        final Set<String> managers = new LinkedHashSet<>();

        boolean in(String userId) {
            // The owner or any member; a null id is never in.
            return userId != null && (userId.equals(ownerId) || managers.contains(userId));
        }
    }

    private static final class Order {
        String no, userId;
        JsonObject plan;
        /**
         * Set only by markPaid.
         */
        boolean paid;
    }

    /** One upload batch from oss/getToken/v2: its directory, the file names it gave out and their pictures. */
    private static final class Task {
        String id, userId, albumId, dir;
        /**
         * File names handed out for images and videos; covers are not listed.
         */
        final List<String> names = new ArrayList<>();
        /** video cover name -> video name */
        final Map<String, String> covers = new HashMap<>();
        /**
         * Base name -> picture, filled as files or metadata arrive.
         */
        final Map<String, Picture> pictures = new LinkedHashMap<>();
        /**
         * File name -> MD5, as oss/taskMd5 sent it.
         */
        final Map<String, String> md5s = new HashMap<>();
    }
}
