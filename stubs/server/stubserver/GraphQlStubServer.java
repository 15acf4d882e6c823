// Stand-in for the app's GraphQL server (feed messages, gift codes, the app's own ads, sharpener data):
// answers the operations the app sends from data.json, loaded at start and then kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GraphQlStubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern INNER_SELECTION = Pattern.compile("\\{([^{}]*)}");

    /** Ad callbacks received so far, each as "adId viewerId". */
    public final List<String> seen = new CopyOnWriteArrayList<>();
    public final List<String> clicked = new CopyOnWriteArrayList<>();
    private final JsonObject data;
    private final HttpServer server;

    /** Serves on 127.0.0.1:port (0 takes any free port, see port()). */
    public GraphQlStubServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/graphql", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/graphql";
    }

    public void stop() {
        server.stop(0);
    }

    /** args: port [data file]; serves until the process ends. */
    public static void main(String[] args) throws IOException {
        GraphQlStubServer stub = new GraphQlStubServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("GraphQL stub server at " + stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject variables = request.has("variables") && request.get("variables").isJsonObject() ? request.getAsJsonObject("variables") : new JsonObject();
            Matcher selection = INNER_SELECTION.matcher(request.get("query").getAsString());
            // Only the first brace pair with no braces inside it is read, and its text is split on
            // whitespace into field names. A GraphQL server would apply the whole selection set,
            // including nested selections, aliases and arguments. Here each result is instead a
            // flat object holding just those keys.
            String[] fields = selection.find() ? selection.group(1).trim().split("\\s+") : new String[0];
            // The reply is chosen by operationName alone, and the query's root field and arguments
            // are ignored. GraphQL uses operationName only to pick an operation from the document,
            // then runs that operation's own fields.
            reply.add("data", answer(request.get("operationName").getAsString(), variables, fields));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            reply.add("data", JsonNull.INSTANCE);
            reply.add("errors", errors);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String operation, JsonObject variables, String[] fields) {
        JsonObject result = new JsonObject();
        switch (operation) {
            case "GetFeedAfterDate": {
                // A message is live while its date is after the date asked about (the client's now).
                OffsetDateTime after = OffsetDateTime.parse(variables.get("date").getAsString());
                JsonArray feeds = new JsonArray();
                for (JsonElement feed : data.getAsJsonArray("feeds"))
                    if (OffsetDateTime.parse(feed.getAsJsonObject().get("date").getAsString()).isAfter(after))
                        feeds.add(select(feed.getAsJsonObject(), fields));
                result.add("getFeedsAfterDate", feeds);
                break;
            }
            case "GetViewerAds": {
                // A viewer is offered the ads it has not seen yet.
                String viewerId = variables.get("viewerId").getAsString();
                JsonArray ads = new JsonArray();
                for (JsonElement ad : data.getAsJsonArray("ads"))
                    if (!seen.contains(id(ad) + " " + viewerId)) ads.add(select(ad.getAsJsonObject(), fields));
                result.add("getViewerAds", ads);
                break;
            }
            case "GetAd": {
                JsonObject ad = ad(variables.get("adId").getAsString());
                boolean unseen = ad != null && !seen.contains(id(ad) + " " + variables.get("viewerId").getAsString());
                result.add("getAd", unseen ? select(ad, fields) : JsonNull.INSTANCE);
                break;
            }
            case "AdSeenCallback":
                result.add("adSeenCallback", record(seen, variables));
                break;
            case "AdClickCallback":
                result.add("adClickCallback", record(clicked, variables));
                break;
            case "UseCode":
                result.add("useCode", select(useCode(variables.get("code").getAsString(), variables.get("userId").getAsString()), fields));
                break;
            case "sharpenerData":
                // The stored sharpenerData goes back whole, with no trimming to the selected
                // fields, unlike GraphQL, which returns only what the query selects.
                result.add("getSharpenerData", data.get("sharpenerData"));
                break;
            default:
                throw new IllegalArgumentException("unknown operation " + operation);
        }
        return result;
    }

    private JsonObject useCode(String code, String userId) {
        for (JsonElement element : data.getAsJsonArray("giftCodes")) {
            JsonObject gift = element.getAsJsonObject();
            if (!gift.get("code").getAsString().equals(code)) continue;
            JsonArray usedBy = gift.getAsJsonArray("usedBy");
            for (JsonElement user : usedBy)
                if (user.getAsString().equals(userId)) throw new IllegalStateException("this user used already");
            if (usedBy.size() >= gift.get("maxUse").getAsInt()) throw new IllegalStateException("max use reach");
            usedBy.add(userId);
            return gift;
        }
        throw new IllegalStateException("no code found");
    }

    /** Returns the ad id, or null for an unknown ad, which is not recorded. */
    private JsonElement record(List<String> callbacks, JsonObject variables) {
        JsonObject ad = ad(variables.get("adId").getAsString());
        if (ad == null) return JsonNull.INSTANCE;
        callbacks.add(id(ad) + " " + variables.get("viewerId").getAsString());
        return ad.get("id");
    }

    private JsonObject ad(String adId) {
        for (JsonElement ad : data.getAsJsonArray("ads"))
            if (id(ad).equals(adId)) return ad.getAsJsonObject();
        return null;
    }

    private static String id(JsonElement object) {
        return object.getAsJsonObject().get("id").getAsString();
    }

    /** Keeps only the fields the query selects, as null where the data has none. */
    private static JsonObject select(JsonObject object, String[] fields) {
        JsonObject selected = new JsonObject();
        for (String field : fields) selected.add(field, object.has(field) ? object.get(field) : JsonNull.INSTANCE);
        return selected;
    }
}
