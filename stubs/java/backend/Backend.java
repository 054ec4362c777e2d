/*
 * A working replacement of the app's server (IndexApi, UserApi, UploadApi and the picture store)
 * for local runs and tests. It keeps its state in memory, seeded from stubs/backend/data.json, and
 * computes every reply from that state and the request. JDK HttpServer, Gson, zxing core (class QR).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class Backend {
    private static final String QR_PREFIX = "https://classroom.example/redirect.html?";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();          // phone -> code
    private final Map<String, String> tokens = new LinkedHashMap<>();      // token -> uid
    private final Map<String, Credential> credentials = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();             // path under files/
    private final Map<String, byte[]> pages = new HashMap<>();             // *.html beside the data file
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> scorePhotos = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private int nextUid;
    private String apkMd5;

    public static Backend start(int port) throws IOException {
        return start(port, "stubs/backend/data.json");
    }

    public static Backend start(int port, String dataPath) throws IOException {
        return new Backend(port, new File(dataPath));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println(backend.url());
    }

    private Backend(int port, File dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
        File[] htmls = dataFile.getAbsoluteFile().getParentFile().listFiles();
        for (File f : htmls == null ? new File[0] : htmls) {
            if (f.getName().endsWith(".html")) pages.put(f.getName(), Files.readAllBytes(f.toPath()));
        }
        for (Pupil p : data.pupils) nextUid = Math.max(nextUid, Integer.parseInt(p.id) + 1);
        seedFiles();
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String tokenOf(String phone) {
        Pupil p = byPhone(phone);
        String found = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (p != null && e.getValue().equals(p.id)) found = e.getKey();
        }
        return found;
    }

    // ---------------------------------------------------------------- routing

    private void registerRoutes() {
        route("POST", "userCenter/api/v1/sms/send", false, this::smsSend);
        route("POST", "userCenter/api/v1/login/smsLogin", false, this::smsLogin);
        route("GET", "userCenter/api/v1/user/info", true, this::userInfo);
        route("POST", "userCenter/api/v1/user/modifyUserInfo", true, this::modifyUserInfo);
        route("POST", "userCenter/api/v1/user/loggedOff", true, this::loggedOff);
        route("GET", "liuliuWrite/api/personal/data", true, this::personalData);
        route("GET", "liuliuWrite/api/noauth/helper/version", false, this::version);
        route("GET", "liuliuWrite/api/home/index", true, this::homeIndex);
        route("GET", "liuliuWrite/api/home/message", true, this::homeMessage);
        route("GET", "liuliuWrite/api/classroom/student-list", true, this::studentList);
        route("GET", "liuliuWrite/api/classroom/rank", true, this::rank);
        route("GET", "liuliuWrite/api/classroom/homework", true, this::classHomework);
        route("GET", "liuliuWrite/api/homework/detail", true, this::homeworkDetail);
        route("GET", "liuliuWrite/api/personal/dynamic", true, this::personalDynamic);
        route("GET", "liuliuWrite/api/personal/home-page", true, this::homePage);
        route("POST", "liuliuWrite/api/personal/search-school", true, this::searchSchool);
        route("GET", "liuliuWrite/api/personal/problem", true, this::problems);
        route("POST", "liuliuWrite/api/personal/feedback", true, this::feedback);
        route("GET", "liuliuWrite/api/personal/grade", true, this::grades);
        route("POST", "liuliuWrite/api/personal/classroom/list", true, this::classroomList);
        route("POST", "liuliuWrite/api/personal/classroom/enter", true, this::classroomEnter);
        route("POST", "fileService/api/v1/file/sts", true, this::sts);
        route("POST", "fileService/api/v2/score/cutCopyBook", true, this::cutCopyBook);
    }

    private void route(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + path, new Route(login, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req q = new Req();
            q.method = ex.getRequestMethod();
            q.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            q.headers = ex.getRequestHeaders();
            q.body = readAll(ex.getRequestBody());
            String host = q.headers.getFirst("Host");
            q.base = host != null ? "http://" + host + "/" : url();
            parseForm(ex.getRequestURI().getRawQuery(), q.p);
            // form or JSON body, whatever the Content-Type says (the app sends both with the same header)
            String text = "PUT".equals(q.method) ? "" : new String(q.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        q.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseForm(text, q.p);
            }
            synchronized (this) {
                out = dispatch(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, json(envelope(500, String.valueOf(e), null)));
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, json(out));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.code, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
        ex.close();
    }

    private Object dispatch(Req q) throws Exception {
        if ("GET".equals(q.method) && q.path.startsWith("files/")) return file(q.path.substring(6));
        if ("PUT".equals(q.method) && q.path.startsWith("upload/")) return upload(q);
        if ("GET".equals(q.method) && pages.containsKey(q.path)) return new Raw(200, "text/html; charset=utf-8", pages.get(q.path));
        if ("GET".equals(q.method) && q.path.startsWith("pages/problem/")) return problemPage(q.path.substring(14).replace(".html", ""));
        Route route = routes.get(q.method + " " + q.path);
        if (route == null) return new Raw(404, json(envelope(404, "not found", null)));
        if (route.login) {
            String token = q.headers.getFirst("Authorization");
            q.me = token == null ? null : pupil(tokens.get(token));
            if (q.me == null) return envelope(401, "登录过期", null);
        }
        return route.handler.handle(q);
    }

    // ---------------------------------------------------------------- user centre

    private Object smsSend(Req q) {
        String phone = q.param("phone");
        if (phone.isEmpty()) return envelope(1, "请输入正确的手机号", null);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null);
    }

    private Object smsLogin(Req q) {
        String phone = q.param("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(q.param("verifyCode"))) return envelope(1, "验证码错误", null);
        Pupil p = byPhone(phone);
        if (p == null) {
            p = new Pupil();
            p.id = String.valueOf(nextUid++);
            p.phone = phone;
            p.userName = "";
            p.userPic = "";
            p.sex = "0";
            p.schoolId = p.gradeId = p.classroomId = "";
            p.stats = new HashMap<>();
            data.pupils.add(p);
        }
        String token = randomHex(16);
        tokens.put(token, p.id);
        return ok(obj("tokenInfo", obj("token", token),
                "userInfo", obj("id", p.id, "phone", p.phone, "userName", p.userName, "userPic", q.url(p.userPic),
                        "sex", p.sex, "schoolId", p.schoolId, "schoolName", schoolName(p), "gradeId", p.gradeId,
                        "gradeName", gradeName(p), "classId", p.classroomId, "className", classroomName(p))));
    }

    private Object userInfo(Req q) {
        Pupil p = q.me;
        String sex = "1".equals(p.sex) ? "男" : "2".equals(p.sex) ? "女" : "";
        return ok(obj("id", p.id, "phone", p.phone, "userName", p.userName, "userPic", q.url(p.userPic), "sex", sex));
    }

    private Object modifyUserInfo(Req q) {
        if (q.p.containsKey("userName")) q.me.userName = q.p.get("userName");
        if (q.p.containsKey("sex")) q.me.sex = q.p.get("sex");
        if (q.p.containsKey("userPic")) q.me.userPic = q.p.get("userPic");
        return userInfo(q);
    }

    private Object loggedOff(Req q) {
        data.pupils.remove(q.me);
        tokens.values().removeIf(q.me.id::equals);
        data.posts.removeIf(post -> post.uid.equals(q.me.id));
        return ok(null);
    }

    private Object personalData(Req q) {
        Pupil p = q.me;
        School s = school(p.schoolId);
        return ok(obj("schoolId", p.schoolId, "schoolName", schoolName(p), "address", s == null ? "" : s.address,
                "gradeId", p.gradeId, "gradeName", gradeName(p), "classroomId", p.classroomId, "classroomName", classroomName(p)));
    }

    private Object version(Req q) {
        Version v = data.version;
        return ok(obj("code", v.code, "versionNumber", v.versionNumber, "description", v.description,
                "forceUpdate", v.forceUpdate, "urlResource", q.base + "files/app/" + v.file, "md5", apkMd5));
    }

    // ---------------------------------------------------------------- home and class

    private Object homeIndex(Req q) {
        Lesson l = data.lesson;
        Set<String> participants = new LinkedHashSet<>();
        for (Post post : data.posts) if (l.lessonId.equals(post.lessonId)) participants.add(post.uid);
        List<Object> grids = new ArrayList<>();
        for (Map<String, String> g : l.lessons) {
            grids.add(obj("gridBackground", q.url(g.get("gridBackground")), "gridPicture", q.url(g.get("gridPicture"))));
        }
        List<Object> banners = new ArrayList<>();
        for (String b : data.banners) banners.add(obj("bannerUrl", q.url(b)));
        Pupil p = q.me;
        List<Pupil> members = members(p);
        int homework = 0;
        for (Post post : data.posts) if (members.contains(pupil(post.uid))) homework++;
        return ok(obj(
                "lessonDatas", obj("courseId", l.courseId, "sectionId", l.sectionId, "lessonId", l.lessonId, "title", l.title,
                        "targetTitle", l.targetTitle, "participateNum", participants.size(), "lessons", grids),
                "bannerDatas", banners,
                "classroomDatas", obj("haveClass", hasClass(p), "schoolName", schoolName(p), "gradeName", gradeName(p),
                        "classroomName", classroomName(p), "userNumber", members.size(), "homeworkNumber", homework)));
    }

    /** Notices about the pupils of the asker's class; the title names the pupil as it is now. */
    private Object homeMessage(Req q) {
        List<Pupil> members = members(q.me);
        List<Object> infos = new ArrayList<>();
        for (Notice n : data.notices) {
            Pupil p = pupil(n.uid);
            if (p != null && members.contains(p)) {
                infos.add(obj("id", n.id, "title", p.userName + n.text, "relateUser", user(q, p)));
            }
        }
        return ok(obj("infos", infos));
    }

    private Object studentList(Req q) {
        Pupil p = q.me;
        if (!hasClass(p)) return envelope(1, "请先加入班级", null);
        List<Object> datas = new ArrayList<>();
        List<Pupil> members = members(p);
        for (Pupil m : members) datas.add(user(q, m));
        return ok(obj("schoolName", schoolName(p), "gradeName", gradeName(p), "classroomName", classroomName(p),
                "classroomUserNumber", members.size(),
                "qrcode", q.base + "files/qrcode/" + p.schoolId + "-" + p.gradeId + "-" + p.classroomId + ".png",
                "datas", datas));
    }

    /** The class's pupils with something for that type and period, best first. */
    private Object rank(Req q) {
        String type = q.param("type").isEmpty() ? "newword" : q.param("type");
        String period = q.param("period").isEmpty() ? "day" : q.param("period");
        List<Pupil> ranked = new ArrayList<>();
        for (Pupil m : members(q.me)) if (stat(m, period, type) > 0) ranked.add(m);
        ranked.sort(Comparator.comparingInt((Pupil m) -> -stat(m, period, type)).thenComparing(m -> m.id));
        int page = q.intParam("page", 1);
        int size = q.intParam("pageSize", 20);
        List<Object> datas = new ArrayList<>();
        for (Pupil m : page(ranked, page, size)) {
            int value = stat(m, period, type);
            Post post = "word".equals(type) ? latestPost(m, "practice") : "homework".equals(type) ? latestPost(m, "copybook") : null;
            boolean scored = !"newword".equals(type);
            datas.add(obj("user", user(q, m),
                    "wordNumber", scored ? 0 : value,
                    "score", scored ? value : 0,
                    "lessonName", "word".equals(type) && post != null ? lessonTitle(post.lessonId) : "",
                    "level", "word".equals(type) ? (value >= 90 ? 3 : value >= 75 ? 2 : value >= 60 ? 1 : 0) : 0,
                    "homeworkId", post == null ? "" : post.homeworkId));
        }
        return ok(obj("type", type, "period", period, "datas", datas, "pageInfo", pageInfo(page, size, ranked.size())));
    }

    private Object classHomework(Req q) {
        List<Pupil> members = members(q.me);
        List<Post> posts = new ArrayList<>();
        for (Post post : data.posts) if (members.contains(pupil(post.uid))) posts.add(post);
        return postPage(q, posts);
    }

    private Object personalDynamic(Req q) {
        String uid = q.param("uid").isEmpty() ? q.me.id : q.param("uid");
        List<Post> posts = new ArrayList<>();
        for (Post post : data.posts) if (post.uid.equals(uid)) posts.add(post);
        return postPage(q, posts);
    }

    private Object homeworkDetail(Req q) {
        String id = q.param("homeworkId");
        for (Post post : data.posts) {
            if (post.homeworkId.equals(id) || post.id.equals(id)) return ok(postJson(q, post));
        }
        return envelope(1, "动态不存在", null);
    }

    private Object homePage(Req q) {
        Pupil p = q.param("uid").isEmpty() ? q.me : pupil(q.param("uid"));
        if (p == null) return envelope(1, "用户不存在", null);
        return ok(obj("user", obj("uid", p.id, "userName", p.userName, "userPic", q.url(p.userPic), "sex", p.sex,
                        "schoolName", schoolName(p), "gradeName", gradeName(p), "classroomName", classroomName(p),
                        "haveClass", hasClass(p)),
                "wordNums", String.valueOf(p.wordNums),
                "persistenceDay", String.valueOf(p.persistenceDay)));
    }

    // ---------------------------------------------------------------- schools and joining

    private Object searchSchool(Req q) {
        List<School> found = new ArrayList<>();
        for (School s : data.schools) {
            if (place(q.param("province"), s.province) && place(q.param("city"), s.city) && place(q.param("area"), s.area)
                    && s.name.contains(q.param("search_name"))) {
                found.add(s);
            }
        }
        int page = q.intParam("page_num", 1);
        int size = q.intParam("page_size", 20);
        List<Object> list = new ArrayList<>();
        for (School s : page(found, page, size)) list.add(obj("id", s.id, "name", s.name, "address", s.address));
        return ok(obj("list", list, "totalNum", found.size()));
    }

    private Object problems(Req q) {
        List<Object> list = new ArrayList<>();
        for (Problem p : data.problems) {
            list.add(obj("id", p.id, "name", p.name, "descUrl", q.base + "pages/problem/" + p.id + ".html"));
        }
        return ok(list);
    }

    private Object problemPage(String id) {
        for (Problem p : data.problems) {
            if (p.id.equals(id)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.name + "</title></head>"
                        + "<body><h3>" + p.name + "</h3><p>" + p.desc + "</p></body></html>";
                return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Raw(404, json(envelope(404, "not found", null)));
    }

    private Object feedback(Req q) {
        feedbacks.add(obj("uid", q.me.id, "problemId", q.param("problem_id"), "content", q.param("content"),
                "createdAt", System.currentTimeMillis()));
        return ok(null);
    }

    private Object grades(Req q) {
        List<Object> grade = new ArrayList<>();
        for (Grade g : data.grades) grade.add(obj("id", g.id, "name", g.name));
        List<Object> classroom = new ArrayList<>();
        for (int i = 1; i <= data.classroomCount; i++) classroom.add(obj("id", String.valueOf(i), "name", i + "班"));
        return ok(obj("grade", grade, "classroom", classroom));
    }

    private Object classroomList(Req q) {
        School s = null;
        for (School c : data.schools) {
            if (c.name.equals(q.param("school_name")) && place(q.param("province"), c.province)
                    && place(q.param("city"), c.city) && place(q.param("area"), c.area)) {
                s = c;
            }
        }
        if (s == null || !classroomExists(s.id, q.param("grade_id"), q.param("classroom_id"))) {
            return envelope(1, "未找到该班级", null);
        }
        List<Object> list = new ArrayList<>();
        for (Pupil m : data.pupils) {
            if (inClass(m, s.id, q.param("grade_id"), q.param("classroom_id"))) list.add(obj("avatar", q.url(m.userPic)));
        }
        return ok(obj("schoolId", s.id, "schoolName", s.name, "gradeName", grade(q.param("grade_id")).name,
                "className", q.param("classroom_id") + "班", "userCount", list.size(), "list", list));
    }

    private Object classroomEnter(Req q) {
        if (!classroomExists(q.param("school_id"), q.param("grade_id"), q.param("classroom_id"))) {
            return envelope(1, "未找到该班级", null);
        }
        q.me.schoolId = q.param("school_id");
        q.me.gradeId = q.param("grade_id");
        q.me.classroomId = q.param("classroom_id");
        return ok(null);
    }

    // ---------------------------------------------------------------- picture store and scoring

    private Object sts(Req q) {
        String path = q.param("folder") + "/" + q.param("fileName");
        if (q.param("folder").isEmpty() || q.param("fileName").isEmpty()) return envelope(1, "缺少文件名", null);
        Credential c = new Credential();
        c.path = path;
        c.expires = System.currentTimeMillis() / 1000 + 600;
        String credential = randomHex(16);
        credentials.put(credential, c);
        return ok(obj("credential", credential, "uploadUrl", q.base + "upload/" + path, "fileUrl", q.base + "files/" + path,
                "expiredTime", c.expires));
    }

    private Object upload(Req q) {
        String path = q.path.substring(7);
        String key = q.headers.getFirst("x-upload-credential");
        Credential c = key == null ? null : credentials.get(key);
        if (c == null || c.expires < System.currentTimeMillis() / 1000 || !c.path.equals(path)) {
            return new Raw(403, json(envelope(403, "上传凭证无效", null)));
        }
        files.put(path, q.body);
        return obj("status", 0);
    }

    /**
     * Records a score photo for a picture the store holds. Scoring handwriting itself is a plain
     * stand-in: no served package can judge the characters, so any held picture is accepted.
     */
    private Object cutCopyBook(Req q) {
        String picUrl = q.param("picUrl");
        String path = null;
        for (String base : new String[]{q.base, url()}) {
            if (picUrl.startsWith(base + "files/")) path = picUrl.substring(base.length() + 6);
        }
        if (path == null || !files.containsKey(path)) return envelope(1, "图片不符合要求，请重新拍摄", null);
        String id = String.valueOf(scorePhotos.size() + 1);
        scorePhotos.add(obj("id", id, "uid", q.me.id, "picUrl", picUrl, "type", q.param("type"), "createdAt", System.currentTimeMillis()));
        return ok(obj("scorePhoto", obj("id", id)));
    }

    private Object file(String path) throws Exception {
        if (path.startsWith("qrcode/")) {
            String[] ids = path.substring(7).replace(".png", "").split("-");
            if (ids.length != 3 || !classroomExists(ids[0], ids[1], ids[2])) return new Raw(404, json(envelope(404, "not found", null)));
            School s = school(ids[0]);
            String text = QR_PREFIX + GSON.toJson(obj("schoolId", s.id, "schoolName", s.name, "schoolProvince", s.province,
                    "schoolCity", s.city, "schoolArea", s.area, "schoolAddress", s.province + " " + s.city + " " + s.area,
                    "gradeId", ids[1], "gradeName", grade(ids[1]).name, "classroomId", ids[2], "classroomName", ids[2] + "班"));
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            return new Raw(200, "image/png", png(img));
        }
        byte[] bytes = files.get(path);
        if (bytes == null) return new Raw(404, json(envelope(404, "not found", null)));
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Raw(200, type, bytes);
    }

    /** Plain PNGs for every seeded image path, and the APK of the newest version. */
    private void seedFiles() throws IOException {
        List<String> paths = new ArrayList<>(data.banners);
        for (Pupil p : data.pupils) paths.add(p.userPic);
        for (Map<String, String> g : data.lesson.lessons) paths.addAll(g.values());
        for (Post post : data.posts) paths.addAll(post.pictures);
        for (String path : paths) {
            if (path == null || !path.startsWith("files/") || files.containsKey(path.substring(6))) continue;
            String key = path.substring(6);
            boolean banner = key.contains("banner");
            BufferedImage img = new BufferedImage(banner ? 640 : 240, 240, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            if (key.contains("grid")) {
                // 田字格: white square, red border and centre lines
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, 240, 240);
                g.setColor(new Color(0xE05050));
                g.setStroke(new BasicStroke(4));
                g.drawRect(2, 2, 236, 236);
                g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[]{6, 6}, 0));
                g.drawLine(0, 120, 240, 120);
                g.drawLine(120, 0, 120, 240);
            } else if (key.contains("word")) {
                // transparent, so the grid shows through: one dark stroke per word
                g.setColor(new Color(0x333333));
                g.setStroke(new BasicStroke(14));
                int n = Math.abs(key.hashCode()) % 60;
                g.drawLine(50 + n, 60, 190 - n, 180);
                g.drawLine(60, 120, 180, 120);
            } else {
                g.setColor(Color.getHSBColor((Math.abs(key.hashCode()) % 360) / 360f, 0.35f, 0.95f));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
            }
            g.dispose();
            files.put(key, png(img));
        }
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            ZipEntry entry = new ZipEntry("assets/version.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("versionCode=" + data.version.code + "\nversionName=" + data.version.versionNumber + "\n").getBytes(StandardCharsets.UTF_8));
            entry = new ZipEntry("assets/payload.bin");
            entry.setTime(0);
            zip.putNextEntry(entry);
            // 120 KiB: this package's MD5 begins with 0, as one in 16 does
            byte[] payload = new byte[120 * 1024];
            new Random(data.version.code).nextBytes(payload);
            zip.write(payload);
        }
        files.put("app/" + data.version.file, apk.toByteArray());
        try {
            apkMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk.toByteArray())));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private Object postPage(Req q, List<Post> posts) {
        posts.sort(Comparator.comparing((Post p) -> p.createdAt).thenComparing(p -> Integer.parseInt(p.id)).reversed());
        int page = q.intParam("page", 1);
        int size = q.intParam("pageSize", 20);
        List<Object> datas = new ArrayList<>();
        for (Post post : page(posts, page, size)) datas.add(postJson(q, post));
        return ok(obj("datas", datas, "pageInfo", pageInfo(page, size, posts.size())));
    }

    private Map<String, Object> postJson(Req q, Post post) {
        List<String> pictures = new ArrayList<>();
        for (String picture : post.pictures) pictures.add(q.url(picture));
        return obj("id", post.id, "type", post.type, "title", post.title, "user", user(q, pupil(post.uid)),
                "homeworkData", obj("homeworkId", post.homeworkId, "courseId", post.courseId, "sectionId", post.sectionId,
                        "lessonId", post.lessonId, "createdAt", post.createdAt, "pictures", pictures));
    }

    private Map<String, Object> user(Req q, Pupil p) {
        return obj("uid", p.id, "userName", p.userName, "userPic", q.url(p.userPic));
    }

    private static Map<String, Object> pageInfo(int page, int size, int total) {
        return obj("page", page, "pageSize", size, "totalNum", total);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private int stat(Pupil p, String period, String type) {
        Map<String, Integer> values = p.stats == null ? null : p.stats.get(period);
        Integer v = values == null ? null : values.get(type);
        return v == null ? 0 : v;
    }

    private Post latestPost(Pupil p, String type) {
        Post latest = null;
        for (Post post : data.posts) {
            if (post.uid.equals(p.id) && post.type.equals(type) && (latest == null || post.createdAt.compareTo(latest.createdAt) > 0)) {
                latest = post;
            }
        }
        return latest;
    }

    private String lessonTitle(String lessonId) {
        return data.lesson.lessonId.equals(lessonId) ? data.lesson.title : "";
    }

    /** "未知" (or nothing) matches any place. */
    private static boolean place(String wanted, String actual) {
        return wanted.isEmpty() || "未知".equals(wanted) || wanted.equals(actual);
    }

    private Pupil pupil(String id) {
        for (Pupil p : data.pupils) if (p.id.equals(id)) return p;
        return null;
    }

    private Pupil byPhone(String phone) {
        for (Pupil p : data.pupils) if (p.phone.equals(phone)) return p;
        return null;
    }

    private School school(String id) {
        for (School s : data.schools) if (s.id.equals(id)) return s;
        return null;
    }

    private Grade grade(String id) {
        for (Grade g : data.grades) if (g.id.equals(id)) return g;
        return null;
    }

    private boolean classroomExists(String schoolId, String gradeId, String classroomId) {
        try {
            int n = Integer.parseInt(classroomId);
            return school(schoolId) != null && grade(gradeId) != null && n >= 1 && n <= data.classroomCount;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean hasClass(Pupil p) {
        return classroomExists(p.schoolId, p.gradeId, p.classroomId);
    }

    private static boolean inClass(Pupil p, String schoolId, String gradeId, String classroomId) {
        return p.schoolId.equals(schoolId) && p.gradeId.equals(gradeId) && p.classroomId.equals(classroomId);
    }

    private List<Pupil> members(Pupil p) {
        List<Pupil> list = new ArrayList<>();
        if (!hasClass(p)) return list;
        for (Pupil m : data.pupils) if (inClass(m, p.schoolId, p.gradeId, p.classroomId)) list.add(m);
        return list;
    }

    private String schoolName(Pupil p) {
        return hasClass(p) ? school(p.schoolId).name : "";
    }

    private String gradeName(Pupil p) {
        return hasClass(p) ? grade(p.gradeId).name : "";
    }

    private String classroomName(Pupil p) {
        return hasClass(p) ? p.classroomId + "班" : "";
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(0, "成功", data);
    }

    private static Map<String, Object> envelope(int status, String msg, Object data) {
        return obj("status", status, "msg", msg, "data", data);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- types

    private interface Handler {
        Object handle(Req q) throws Exception;
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private static final class Req {
        String method;
        String path;
        String base;
        Headers headers;
        byte[] body;
        Pupil me;
        final Map<String, String> p = new HashMap<>();

        String param(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Seeded paths (files/...) become URLs of this server; full URLs stay as they are. */
        String url(String path) {
            if (path == null) return "";
            return path.isEmpty() || path.startsWith("http") ? path : base + path;
        }
    }

    private static final class Raw {
        final int code;
        final String type;
        final byte[] bytes;

        Raw(int code, byte[] json) {
            this(code, "application/json; charset=utf-8", json);
        }

        Raw(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Credential {
        String path;
        long expires;
    }

    // data file shapes (stubs/backend/data.json)

    private static final class Data {
        List<School> schools;
        List<Grade> grades;
        int classroomCount;
        List<Pupil> pupils;
        Lesson lesson;
        List<String> banners;
        List<Notice> notices;
        List<Post> posts;
        List<Problem> problems;
        Version version;
    }

    private static final class School {
        String id, name, address, province, city, area;
    }

    private static final class Grade {
        String id, name;
    }

    private static final class Pupil {
        String id, phone, userName, userPic, sex, schoolId, gradeId, classroomId;
        int wordNums, persistenceDay;
        /** period (day/week/month) -> type (newword/word/homework) -> words or score */
        Map<String, Map<String, Integer>> stats;
    }

    private static final class Lesson {
        String courseId, sectionId, lessonId, title, targetTitle;
        List<Map<String, String>> lessons;
    }

    private static final class Notice {
        String id, uid, text;
    }

    private static final class Post {
        String id, uid, type, title, homeworkId, courseId, sectionId, lessonId, createdAt;
        List<String> pictures;
    }

    private static final class Problem {
        String id, name, desc;
    }

    private static final class Version {
        int code, forceUpdate;
        String versionNumber, description, file;
    }
}
