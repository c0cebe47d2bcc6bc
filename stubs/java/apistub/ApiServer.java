// Stand-in for the app's own API server, which can't be had here. It answers every endpoint that
// the repositories call (the contract is in HttpHandler's comment and the README), from an
// in-memory store seeded from seed.json beside this file. Run alone:
//   mvn -q compile exec:java -Dexec.mainClass=apistub.ApiServer [-Dexec.args=PORT]
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> questions = new ArrayList<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening at " + server.url());
    }

    /**
     * Starts on 127.0.0.1; port 0 takes a free one.
     */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement q : seed.getAsJsonArray("questions"))
            questions.add(q.getAsJsonObject().deepCopy());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(new Call(exchange));
        } catch (RuntimeException e) {
            reply = new Reply(400, false, "bad request: " + e.getMessage(), null);
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Call c) {
        String[] p = c.path.split("/");
        switch (c.method + " " + p[0]) {
            case "GET categories":
                return page(c, list("categories"), x -> true);
            case "GET notifications":
                return page(c, list("notifications"), x -> true);
            case "GET search":
                return search(c);
            case "GET posts":
                if (p.length > 1)
                    return one(find(list("posts"), Long.parseLong(p[1])));
                int type = c.intParam("type", 0);
                return page(c, list("posts"), x -> type == 0 || x.get("type").getAsInt() == type);
            case "GET tags":
                long tag = Long.parseLong(p[1]);
                return questions(c, q -> tagIds(q).contains(tag));
            case "GET questions":
                if (p.length > 1 && p[1].equals("mine"))
                    return questions(c, q -> c.user != null && q.get("owner").getAsLong() == id(c.user));
                if (p.length > 1)
                    return one(view(find(questions, Long.parseLong(p[1])), c));
                int qType = c.intParam("type", 0);
                return questions(c, q -> qType == 0 || q.get("type").getAsInt() == qType);
            case "GET users":
                JsonObject user = find(users, Long.parseLong(c.query));
                if (p[1].equals("logout"))
                    return new Reply(user == null ? 404 : 200, user != null, user == null ? "not found" : "logged out", null);
                return one(user == null ? null : userView(user));
            case "GET hijri-calendar":
                return one(month(Integer.parseInt(p[1])));
            case "POST login-as-a-guest":
                return one(userView(newUser("Guest " + (users.size() + 1), 0, false)));
            case "POST login-by-facebook": {
                long fb = c.body.get("fb_id").getAsLong();
                JsonObject found = users.stream().filter(u -> u.has("fb_id") && u.get("fb_id").getAsLong() == fb).findFirst()
                        .orElseGet(() -> newUser(c.body.get("fb_name").getAsString(), fb, true));
                return one(userView(found));
            }
            case "POST link-with-facebook":
                if (c.user == null)
                    return new Reply(401, false, "no user", null);
                c.user.addProperty("fb_id", c.body.get("fb_id").getAsLong());
                c.user.addProperty("facebookLoggedIn", true);
                return one(userView(c.user));
            case "POST users":
                if (c.user == null)
                    return new Reply(401, false, "no user", null);
                c.user.addProperty("name", c.body.get("name").getAsString());
                return one(userView(c.user));
            case "POST questions":
                if (p[1].equals("send"))
                    return send(c);
                return like(c);
            default:
                return new Reply(404, false, "no such endpoint", null);
        }
    }

    private Reply search(Call c) {
        String q = c.params.getOrDefault("q", "").toLowerCase();
        Set<Long> categories = new HashSet<>();
        for (String id : c.params.getOrDefault("categories", "").split("[^0-9]+"))
            if (!id.isEmpty())
                categories.add(Long.parseLong(id));
        Predicate<JsonElement> inCategories = id -> categories.isEmpty() || !id.isJsonNull() && categories.contains(id.getAsLong());
        switch (c.intParam("tab", 1)) {
            case 2:
                return page(c, list("posts"), x -> inCategories.test(x.get("category"))
                        && (text(x, "title").contains(q) || text(x, "content").contains(q)));
            case 3:
                return page(c, list("tags"), x -> inCategories.test(x.get("category")) && text(x, "name").contains(q));
            default:
                return questions(c, x -> inCategories.test(x.get("category").isJsonNull() ? x.get("category") : x.getAsJsonObject("category").get("id"))
                        && text(x, "content").contains(q));
        }
    }

    /**
     * A question list: private questions only for their owner, and with match-language 1 only
     * questions in the lang header's language.
     */
    private Reply questions(Call c, Predicate<JsonObject> filter) {
        List<JsonObject> shown = questions.stream()
                .filter(q -> q.get("privacy").getAsInt() != 1 || c.user != null && q.get("owner").getAsLong() == id(c.user))
                .filter(q -> !"1".equals(c.header("match-language")) || q.get("lang").getAsString().equals(c.header("lang")))
                .filter(filter).map(q -> view(q, c)).collect(Collectors.toList());
        return page(c, shown, x -> true);
    }

    private Reply send(Call c) {
        if (c.user == null)
            return new Reply(401, false, "no user", null);
        JsonObject q = c.body.deepCopy();
        q.addProperty("id", questions.stream().mapToLong(x -> x.get("id").getAsLong()).max().orElse(0) + 1);
        q.addProperty("owner", id(c.user));
        q.addProperty("user", c.user.get("name").getAsString());
        if (!q.has("lang") || q.get("lang").isJsonNull())
            q.addProperty("lang", c.header("lang"));
        q.addProperty("timestamp", System.currentTimeMillis());
        q.addProperty("extLink", "https://mesaail.example/questions/" + q.get("id"));
        q.add("likedBy", new JsonArray());
        q.add("category", JsonNull.INSTANCE);
        q.add("tags", new JsonArray());
        questions.add(q);
        return new Reply(200, true, "sent", view(q, c));
    }

    private Reply like(Call c) {
        JsonObject q = find(questions, c.body.get("question").getAsLong());
        if (q == null || c.user == null)
            return new Reply(404, false, "not found", null);
        JsonArray likedBy = q.getAsJsonArray("likedBy");
        likedBy.remove(gson.toJsonTree(id(c.user)));
        if (c.body.get("like").getAsInt() == 1)
            likedBy.add(id(c.user));
        boolean likes = likedBy.contains(gson.toJsonTree(id(c.user)));
        return new Reply(200, likes, likes ? "liked" : "unliked", view(q, c));
    }

    private JsonObject newUser(String name, long fb, boolean facebook) {
        JsonObject u = new JsonObject();
        u.addProperty("id", users.size() + 1);
        u.addProperty("name", name);
        if (facebook)
            u.addProperty("fb_id", fb);
        u.addProperty("facebookLoggedIn", facebook);
        u.addProperty("matchLanguage", false);
        users.add(u);
        return u;
    }

    /**
     * The user with noOfQuestions asked and noOfLikes received on them.
     */
    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        List<JsonObject> own = questions.stream().filter(q -> q.get("owner").getAsLong() == id(u)).collect(Collectors.toList());
        v.addProperty("noOfQuestions", own.size());
        v.addProperty("noOfLikes", own.stream().mapToInt(q -> q.getAsJsonArray("likedBy").size()).sum());
        return v;
    }

    private JsonObject view(JsonObject q, Call c) {
        if (q == null)
            return null;
        JsonObject v = q.deepCopy();
        JsonArray likedBy = v.getAsJsonArray("likedBy");
        v.addProperty("noOfLikes", likedBy.size());
        v.addProperty("like", c.user != null && likedBy.contains(gson.toJsonTree(id(c.user))));
        v.remove("likedBy");
        v.remove("owner");
        return v;
    }

    /**
     * The calendar texts of month id (1 to 12) of the current Hijri year, with its start date
     * and length.
     */
    private JsonObject month(int id) {
        JsonObject m = list("months").get(id - 1).deepCopy();
        HijrahDate start = HijrahDate.now().with(ChronoField.MONTH_OF_YEAR, id).with(ChronoField.DAY_OF_MONTH, 1);
        m.add("start_date", gson.toJsonTree(Date.from(LocalDate.from(start).atStartOfDay(ZoneId.systemDefault()).toInstant())));
        m.addProperty("no_of_days", start.lengthOfMonth());
        return m;
    }

    private Reply page(Call c, List<JsonObject> all, Predicate<JsonObject> filter) {
        List<JsonObject> matching = all.stream().filter(filter).collect(Collectors.toList());
        int size = c.intParam("noOfItems", 10);
        int page = c.intParam("page", 1);
        JsonArray data = new JsonArray();
        matching.stream().skip((long) (page - 1) * size).limit(size).forEach(data::add);
        // An empty page answers data null, which the app shows as "no data".
        Reply reply = new Reply(200, true, "ok", data.size() == 0 ? JsonNull.INSTANCE : data);
        reply.body.addProperty("currentPage", page);
        reply.body.addProperty("totalPages", Math.max(1, (matching.size() + size - 1) / size));
        return reply;
    }

    private Reply one(JsonObject item) {
        return item == null ? new Reply(404, false, "not found", null) : new Reply(200, true, "ok", item);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject find(List<JsonObject> items, long id) {
        return items.stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static String text(JsonObject o, String field) {
        return o.get(field).getAsString().toLowerCase();
    }

    private static Set<Long> tagIds(JsonObject q) {
        Set<Long> ids = new HashSet<>();
        q.getAsJsonArray("tags").forEach(t -> ids.add(t.getAsJsonObject().get("id").getAsLong()));
        return ids;
    }

    private class Call {
        final String method, path, query;
        final Map<String, String> params = new HashMap<>();
        final JsonObject body;
        final JsonObject user;
        final HttpExchange exchange;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath().substring(1);
            String raw = exchange.getRequestURI().getRawQuery();
            query = raw == null ? "" : raw;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String userId = header("user-id");
            user = userId == null ? null : find(users, Long.parseLong(userId));
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    private static class Reply {
        final int code;
        final JsonObject body = new JsonObject();

        Reply(int code, boolean status, String message, JsonElement data) {
            this.code = code;
            body.addProperty("status", status);
            body.addProperty("message", message);
            body.add("data", data);
        }
    }
}
