/*
 * Parses a GraphQL document by hand and runs one operation against data.json. Doc turns the text
 * into trees of Field and Frag. Exec walks the selection, resolving variables and directives. Data
 * answers each root and nested field from its collections.
 */
package stubserver

// Stand-in for the app's GraphQL server (https://app.api.example/graphql): a small GraphQL executor
// over the data set in data.json. Each answer is computed from the operation's own document and
// variables: the root field names a collection, its arguments filter, sort and page it, and the
// selection set (aliases, fragments, inline fragments on __typename, @include/@skip) shapes it.
// In data.json "@collection/id" is a reference to another item; broadcasts and played tracks are
// generated around the current day from the programmes' slots and the tracks' channels.

import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal typealias Obj = Map<String, Any?>

internal class Var(val name: String)
internal class Field(val alias: String?, val name: String, val args: Obj, val dirs: Map<String, Obj>, val sel: List<Any>?)
/** A fragment definition, a spread (name only) or an inline fragment (no name). */
internal class Frag(val name: String?, val on: String?, val dirs: Map<String, Obj>, val sel: List<Any>?)

/** Parser of a GraphQL document: its operations (variable defaults, selection) and fragments. */
internal class Doc(private val s: String) {
    private var i = 0
    val ops = LinkedHashMap<String?, Pair<Obj, List<Any>>>()
    val frags = HashMap<String, Frag>()

    init {
        while (peek() != ' ') {
            if (peek() == '{') ops[null] = emptyMap<String, Any?>() to sel()
            else if (name() == "fragment") name().let { n -> name(); frags[n] = Frag(n, name(), dirs(), sel()) }
            else {
                val n = if (peek() == '(' || peek() == '{' || peek() == '@') null else name()
                val defaults = LinkedHashMap<String, Any?>()
                // Variable types are parsed and discarded, so unlike a GraphQL server no variable
                // is checked against its declared type or non-null marker.
                if (eat('(')) while (!eat(')')) { eat('$'); val v = name(); eat(':'); type(); defaults[v] = if (eat('=')) value() else null }
                dirs()
                ops[n] = defaults to sel()
            }
        }
    }

    private fun peek(): Char {
        while (i < s.length && (s[i].isWhitespace() || s[i] == ',' || s[i] == '#'))
            if (s[i] == '#') while (i < s.length && s[i] != '\n') i++ else i++
        return if (i < s.length) s[i] else ' '
    }
    private fun eat(c: Char) = (peek() == c).also { if (it) i++ }
    private fun name(): String {
        peek()
        val st = i
        while (i < s.length && (s[i].isLetterOrDigit() || s[i] == '_')) i++
        return s.substring(st, i).ifEmpty { throw IllegalArgumentException("Syntax error at $i: ${s.drop(i).take(20)}") }
    }
    private fun type() { if (eat('[')) { type(); eat(']') } else name(); eat('!') }
    private fun args(): Obj = LinkedHashMap<String, Any?>().also { if (eat('(')) while (!eat(')')) { val n = name(); eat(':'); it[n] = value() } }
    private fun dirs(): Map<String, Obj> = LinkedHashMap<String, Obj>().also { while (eat('@')) it[name()] = args() }
    private fun sel(): List<Any> = ArrayList<Any>().also { eat('{'); while (!eat('}')) it += item() }

    private fun item(): Any {
        if (peek() == '.' && s.startsWith("...", i)) {
            i += 3
            if (peek() == '{' || peek() == '@') return Frag(null, null, dirs(), sel())
            val n = name()
            return if (n == "on") Frag(null, name(), dirs(), sel()) else Frag(n, null, dirs(), null)
        }
        val n = name()
        val (alias, field) = if (eat(':')) n to name() else null to n
        return Field(alias, field, args(), dirs(), if (peek() == '{') sel() else null)
    }

    private fun value(): Any? = when (val c = peek()) {
        '$' -> { i++; Var(name()) }
        '[' -> { i++; ArrayList<Any?>().also { while (!eat(']')) it += value() } }
        '{' -> { i++; LinkedHashMap<String, Any?>().also { while (!eat('}')) { val n = name(); eat(':'); it[n] = value() } } }
        '"' -> StringBuilder().also { b ->
            i++
            while (s[i] != '"') {
                if (s[i] != '\\') b.append(s[i++])
                else { i++; when (val e = s[i++]) { 'n' -> b.append('\n'); 't' -> b.append('\t'); 'u' -> { b.append(s.substring(i, i + 4).toInt(16).toChar()); i += 4 }; else -> b.append(e) } }
            }
            i++
        }.toString()
        else -> if (c == '-' || c.isDigit()) {
            val st = i; i++
            while (i < s.length && (s[i].isDigit() || s[i] in ".eE+-")) i++
            s.substring(st, i).let { it.toLongOrNull() ?: it.toDouble() }
        } else when (val n = name()) { "true" -> true; "false" -> false; "null" -> null; else -> n }
    }
}

/** Runs one operation of [doc] with [variables] against [data]. */
internal class Exec(private val data: Data, private val doc: Doc, operationName: String?, variables: Obj) {
    /**
     * An unknown or absent operationName falls back to the first operation, where GraphQL reports
     * an error when the name matches none or is needed to choose.
     */
    private val op = doc.ops[operationName] ?: doc.ops.values.first()
    private val vars = op.first + variables

    fun run(): Obj = obj(emptyMap(), op.second, root = true)

    private fun obj(o: Obj, sel: List<Any>, out: MutableMap<String, Any?> = LinkedHashMap(), root: Boolean = false): MutableMap<String, Any?> {
        for (s in sel) when {
            s is Field && on(s.dirs) -> {
                val args = s.args.mapValues { arg(it.value) }
                val v = when {
                    s.name == "__typename" -> o["__typename"]
                    // Any root field name is accepted: one without a rule answers an empty page of
                    // its unknown collection, where GraphQL would reject the field.
                    root -> data.root(s.name, args)
                    else -> data.field(o, s.name, args)
                }
                val k = s.alias ?: s.name
                out[k] = merge(out[k], complete(v, s.sel))
            }
            s is Frag && on(s.dirs) -> {
                val f = if (s.name != null) doc.frags.getValue(s.name) else s
                // Type conditions match only the item's exact __typename, so a fragment on an
                // interface or union type never applies, unlike GraphQL's abstract-type matching.
                if (f.on == null || f.on == o["__typename"]) obj(o, f.sel!!, out, root)
            }
        }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    private fun complete(v: Any?, sel: List<Any>?): Any? =
        if (v is List<*>) v.map { complete(it, sel) } else if (v is Map<*, *> && sel != null) obj(v as Obj, sel) else v

    @Suppress("UNCHECKED_CAST")
    private fun merge(a: Any?, b: Any?): Any? = when {
        a is MutableMap<*, *> && b is Map<*, *> -> (a as MutableMap<String, Any?>).also { m -> b.forEach { (k, v) -> m[k as String] = merge(m[k], v) } }
        a is List<*> && b is List<*> && a.size == b.size -> a.zip(b) { x, y -> merge(x, y) }
        else -> b
    }

    private fun on(dirs: Map<String, Obj>) =
        dirs["include"]?.let { arg(it["if"]) == true } != false && dirs["skip"]?.let { arg(it["if"]) == true } != true

    private fun arg(v: Any?): Any? = when (v) {
        is Var -> vars[v.name]
        is List<*> -> v.map(::arg)
        is Map<*, *> -> v.mapValues { arg(it.value) }
        else -> v
    }
}

/** The data set: collections of typed items, and the rules that turn arguments into answers. */
@Suppress("UNCHECKED_CAST")
internal class Data(file: File) {
    private val zone = ZoneId.of("Europe/Amsterdam")
    private val sets = (Json.parse(file.readText()) as Obj).mapValues { (k, v) -> typed(v, k) as List<Obj> }

    /** Every map gets a __typename: its own, else its collection's name, else the key it stands under. */
    private fun typed(v: Any?, type: String): Any? = when (v) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> m["__typename"] = v["__typename"] ?: type; v.forEach { (k, x) -> if (k != "__typename") m[k as String] = typed(x, k) } }
        is List<*> -> v.map { typed(it, type) }
        else -> v
    }

    fun deref(v: Any?): Any? = when {
        v is String && v.startsWith("@") -> v.substring(1).split('/', limit = 2).let { (c, id) -> sets[c]?.firstOrNull { it["id"] == id } }
        v is List<*> -> v.map(::deref)
        else -> v
    }

    fun root(name: String, args: Obj): Any? = when (name) {
        "core_search" -> search(args)
        "podcast_episodes_related" -> related(args["id"])
        else -> page(name, when (name) {
            "radio_broadcasts" -> broadcasts()
            "radio_track_plays" -> plays(args["channel"])
            "cms_performances" -> performances()
            else -> sets[name].orEmpty()
        }, args)
    }

    fun field(o: Obj, name: String, args: Obj): Any? {
        val v = deref(o[name])
        return when {
            v is List<*> && args.isNotEmpty() -> pick(v, args).let { l -> (args["limit"] as? Long)?.let { l.take(it.toInt()) } ?: l }
            v is String && args["width"] != null -> "$v?width=${args["width"]}&height=${args["height"]}"
            else -> v
        }
    }

    private fun page(name: String, items: List<Obj>, args: Obj): Obj {
        val l = pick(items, args)
        val limit = (args["limit"] as? Long)?.toInt() ?: l.size.coerceAtLeast(1)
        val page = (args["page"] as? Long)?.toInt() ?: 1
        return mapOf("__typename" to name, "total" to l.size, "current_page" to page, "per_page" to limit,
            "last_page" to maxOf(1, (l.size + limit - 1) / limit), "data" to l.drop((page - 1) * limit).take(limit))
    }

    private fun pick(items: List<*>, args: Obj): List<Obj> {
        val l = (items as List<Obj?>).filterNotNull().filter { o -> args.all { (k, v) -> v == null || keep(o, k, v) } }
        val by = args["order_by"] as? String ?: return l
        val sorted = l.sortedWith(compareBy(nullsLast()) { it[by] as Comparable<Any>? })
        return if (args["order_direction"] == "desc") sorted.reversed() else sorted
    }

    private fun keep(o: Obj, k: String, v: Any): Boolean = when (k) {
        "id", "ids" -> v.toString().split(",").any { it == o["id"] || it == o["slug"] }
        "date_range", "dateRange" -> within(o, v.toString())
        "has_live_audio" -> (o["live_audio"] != null) == v
        "has_concerts" -> sets["cms_concerts"].orEmpty().any { same(deref(it["radio_programmes"]), o["slug"]!!) } == v
        "with_audio_assets" -> v == false || (o["radio_audio_assets"] as? List<*>).orEmpty().isNotEmpty()
        "featured" -> v == 0L || o["featured"] == true
        "limit", "page", "order_by", "order_direction", "query" -> true
        else -> (alias[k] ?: k).let { f -> f !in o || same(deref(o[f]), v) }
    }
    private val alias = mapOf("subcategory" to "podcast_subcategories", "programme" to "radio_programmes", "program" to "radio_programmes", "feed" to "podcast_feeds")

    private fun same(x: Any?, v: Any): Boolean = when (x) {
        is List<*> -> x.any { same(deref(it), v) }
        is Map<*, *> -> x["id"] == v || x["slug"] == v
        else -> x?.toString() == v.toString()
    }

    /** "current": on air now; "today", "yesterday", "tomorrow" or yyyy-MM-dd: starting on that day. */
    private fun within(o: Obj, range: String): Boolean {
        val from = (o["from"] as? String)?.let { OffsetDateTime.parse(it).toInstant() } ?: return true
        val now = Instant.now()
        if (range == "current") return from <= now && (o["until"] as? String)?.let { now < OffsetDateTime.parse(it).toInstant() } != false
        val today = LocalDate.now(zone)
        val day = when (range) { "today" -> today; "yesterday" -> today.minusDays(1); "tomorrow" -> today.plusDays(1); else -> LocalDate.parse(range.take(10)) }
        return from >= day.atStartOfDay(zone).toInstant() && from < day.plusDays(1).atStartOfDay(zone).toInstant()
    }

    private fun iso(t: ZonedDateTime) = t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /** One broadcast per programme slot ("06:00-18:00") and day, a week back and a day ahead; past ones have audio. */
    private fun broadcasts(): List<Obj> = sets["radio_programmes"].orEmpty().flatMap { p ->
        val (a, b) = (p["slots"] as String).split("-").map { LocalTime.parse(if (it == "24:00") "00:00" else it) }
        (-7L..1L).map { d ->
            val day = LocalDate.now(zone).plusDays(d)
            val from = day.atTime(a).atZone(zone)
            val until = (if (b <= a) day.plusDays(1) else day).atTime(b).atZone(zone)
            val id = "${p["id"]}-$day"
            val audio = if (until.toInstant() > Instant.now()) emptyList() else listOf(mapOf("__typename" to "radio_audio_assets", "id" to "a-$id",
                "name" to p["name"], "type" to "show", "url" to "https://prod.streams.example/media/$id.mp3", "duration" to until.toEpochSecond() - from.toEpochSecond()))
            p + mapOf("__typename" to "radio_broadcasts", "id" to id, "slug" to id, "from" to iso(from), "until" to iso(until), "published_at" to iso(from),
                "radio_programmes" to "@radio_programmes/${p["id"]}", "radio_audio_assets" to audio, "player" to mapOf("__typename" to "player", "mid" to "BC_$id"))
        }
    }

    /** A track every 4 minutes on each live channel, over the last 8 days up to now, from the tracks of that channel. */
    private fun plays(channel: Any?): List<Obj> = sets["core_channels"].orEmpty().filter { it["live_audio"] != null && (channel == null || it["slug"] == channel) }.flatMap { c ->
        val tracks = sets["radio_tracks"].orEmpty().filter { same(it["channel"], c["slug"]!!) }
        val now = Instant.now().epochSecond / 240
        if (tracks.isEmpty()) emptyList() else (now - 8 * 360..now).map { m ->
            val t = tracks[(m % tracks.size).toInt()]
            mapOf("__typename" to "radio_track_plays", "id" to "${c["slug"]}-$m", "channel" to c["slug"], "artist" to t["artist"], "song" to t["name"],
                "from" to iso(Instant.ofEpochSecond(m * 240).atZone(zone)), "until" to iso(Instant.ofEpochSecond(m * 240 + 240).atZone(zone)),
                "radio_tracks" to "@radio_tracks/${t["id"]}", "cms_chart_edition_positions" to null)
        }
    }

    /** Each classical performance with, as its source, the playlist or concert (cms item) that holds it. */
    private fun performances(): List<Obj> = sets["classical_performances"].orEmpty().map { p ->
        val cms = (sets["cms_playlists"].orEmpty() + sets["cms_concerts"].orEmpty()).firstOrNull { c ->
            (c["body"] as List<Obj>).any { b -> ((deref(b["playlist"] ?: b["concert"]) as? Obj)?.get("classical_performances") as? List<*>).orEmpty().contains("@classical_performances/${p["id"]}") }
        }
        p + ("source" to cms?.let { mapOf("__typename" to "source", "id" to it["id"], "name" to it["title"], "images" to listOf(it["cms_image_portrait"])) })
    }

    /** Podcasts ("Podcast") and episodes ("Podcastaflevering") whose name or description holds the query (none for a blank query). */
    private fun search(args: Obj): Obj {
        val q = args["query"].toString().lowercase()
        fun hit(o: Obj, type: String, cat: Obj?) = mapOf("__typename" to "core_search_results", "id" to o["id"], "type" to type, "slug" to o["slug"],
            "title" to o["name"], "url" to "https://www.listen.example/${o["slug"]}", "image_url" to o["image_url"], "category" to cat?.get("name"),
            "category_id" to cat?.get("id"), "category_slug" to cat?.get("slug"))
        fun has(o: Obj) = q.isNotBlank() && "${o["name"]} ${o["description"]}".lowercase().contains(q)
        val found = sets.getValue("podcast_feeds").filter(::has).map { hit(it, "Podcast", (deref(it["podcast_subcategories"]) as List<Obj>).firstOrNull()) } +
            sets.getValue("podcast_episodes").filter(::has).map { hit(it, "Podcastaflevering", deref(it["podcast_feeds"]) as Obj) }
        val types = (args["types"] as? List<*>)?.map { it.toString() } ?: listOf("Podcast", "Podcastaflevering")
        return page("core_search", found.filter { it["type"] in types }, args) + ("totals" to types.map { t -> mapOf("name" to t, "value" to found.count { it["type"] == t }.toString()) })
    }

    /** The previous and next episode of the same podcast. */
    private fun related(id: Any?): List<Obj> {
        val episodes = sets.getValue("podcast_episodes")
        val e = episodes.firstOrNull { it["id"] == id } ?: return emptyList()
        val feed = episodes.filter { it["feed_id"] == e["feed_id"] }.sortedBy { it["published_at"] as String }
        val at = feed.indexOf(e)
        return listOf(at - 1 to "previous", at + 1 to "next").mapNotNull { (n, type) ->
            feed.getOrNull(n)?.let { mapOf("__typename" to "podcast_episodes_related", "id" to it["id"], "type" to "podcast_episode", "related_type" to type, "name" to it["name"], "slug_episode" to it["slug"]) }
        }
    }

    /** The item a stream is asked for: by mid, player mid or (live) channel slug. */
    fun media(key: String): Obj? = (sets.values.flatten() + broadcasts()).firstOrNull {
        it["mid"] == key || (it["player"] as? Map<*, *>)?.get("mid") == key || (it["live_audio"] != null && it["slug"] == key)
    }
}
