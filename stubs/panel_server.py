#!/usr/bin/env python3
"""Stand-in for an IPTV provider panel (Xtream Codes style), for running and testing TelviVik.

Not the real service: a small HTTP server (Python 3 standard library only) that answers from the
editable data file stubs/panel_data.json (re-read on every request) with
  - an M3U playlist: /get.php?username=&password=&type=m3u_plus, and /playlist.m3u (first user);
  - an XMLTV guide: /xmltv.php?username=&password=, and /epg.xml (/epg.xml.gz gzipped);
  - /player_api.php: no action = login (user_info + server_info), get_live/vod/series_categories,
    get_live_streams, get_vod_streams, get_series, get_vod_info, get_series_info, get_short_epg,
    get_simple_data_table; a wrong user name or password gets {"user_info": {"auth": 0}} for the
    login and HTTP 401 for every other action;
  - stream paths /live/, /movie/, /series/, /timeshift/ and /streaming/timeshift.php, answering a
    few bytes of placeholder video.
Programme times in the data file are minutes from the start of the current hour.
Settings: TELVIVIK_PANEL_HOST (default 127.0.0.1), TELVIVIK_PANEL_PORT (default 8091),
TELVIVIK_PANEL_DATA (default panel_data.json beside this file).
"""
import base64
import gzip
import json
import os
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse
from xml.sax.saxutils import escape, quoteattr

HOST = os.environ.get("TELVIVIK_PANEL_HOST", "127.0.0.1")
PORT = int(os.environ.get("TELVIVIK_PANEL_PORT", "8091"))
DATA = os.environ.get("TELVIVIK_PANEL_DATA",
                      os.path.join(os.path.dirname(os.path.abspath(__file__)), "panel_data.json"))


def load():
    with open(DATA, encoding="utf-8") as f:
        return json.load(f)


def find_user(data, q):
    u, p = q.get("username", [""])[0], q.get("password", [""])[0]
    for user in data.get("users", []):
        if user["username"] == u and user["password"] == p:
            return user
    return None


def path_user(data, u, p):
    return find_user(data, {"username": [u], "password": [p]})


def hour_start():
    now = int(time.time())
    return now - now % 3600


def programmes(data):
    """Yields (epg_id, start, stop, title, desc) with absolute epoch seconds."""
    base = hour_start()
    for epg_id, items in data.get("programmes", {}).items():
        for it in items:
            start = base + int(it["start_min"]) * 60
            yield epg_id, start, start + int(it["length_min"]) * 60, it["title"], it.get("desc", "")


def xmltv_time(sec):
    return time.strftime("%Y%m%d%H%M%S +0000", time.gmtime(sec))


def b64(s):
    return base64.b64encode(s.encode("utf-8")).decode("ascii")


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def send(self, code, body, ctype):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, obj, code=200):
        self.send(code, json.dumps(obj), "application/json")

    def base(self):
        return "http://%s" % (self.headers.get("Host") or "%s:%d" % (HOST, PORT))

    def do_GET(self):
        url = urlparse(self.path)
        q = parse_qs(url.query)
        data = load()
        parts = [p for p in url.path.split("/") if p]
        if url.path == "/player_api.php":
            return self.player_api(data, q)
        if url.path == "/get.php":
            user = find_user(data, q)
            return self.m3u(data, user) if user else self.send(401, "", "text/plain")
        if url.path == "/playlist.m3u":
            return self.m3u(data, data["users"][0])
        if url.path == "/xmltv.php":
            if not find_user(data, q):
                return self.send(401, "", "text/plain")
            return self.send(200, self.xmltv(data), "application/xml")
        if url.path == "/epg.xml":
            return self.send(200, self.xmltv(data), "application/xml")
        if url.path == "/epg.xml.gz":
            return self.send(200, gzip.compress(self.xmltv(data).encode("utf-8")), "application/gzip")
        if url.path == "/streaming/timeshift.php":
            return self.stream(find_user(data, q))
        if parts and parts[0] in ("live", "movie", "series") and len(parts) == 4:
            return self.stream(path_user(data, parts[1], parts[2]))
        if parts and parts[0] == "timeshift" and len(parts) == 6:
            return self.stream(path_user(data, parts[1], parts[2]))
        self.send(404, "not found", "text/plain")

    def stream(self, user):
        if not user:
            return self.send(401, "", "text/plain")
        # Placeholder video: MPEG-TS null packets.
        self.send(200, (b"\x47\x1f\xff\x10" + b"\xff" * 184) * 16, "video/mp2t")

    def m3u(self, data, user):
        u, p, base = user["username"], user["password"], self.base()
        cats = {c["category_id"]: c["category_name"] for c in data.get("live_categories", [])}
        lines = ['#EXTM3U url-tvg="%s/xmltv.php?username=%s&password=%s"' % (base, u, p)]
        for ch in data.get("live", []):
            lines.append('#EXTINF:-1 tvg-id="%s" tvg-name="%s" tvg-logo="" group-title="%s",%s' % (
                ch.get("epg_channel_id", ""), ch["name"], cats.get(ch.get("category_id"), ""), ch["name"]))
            lines.append("%s/live/%s/%s/%s.ts" % (base, u, p, ch["stream_id"]))
        return self.send(200, "\n".join(lines) + "\n", "audio/x-mpegurl")

    def xmltv(self, data):
        out = ['<?xml version="1.0" encoding="UTF-8"?>', "<tv>"]
        for ch in data.get("live", []):
            if ch.get("epg_channel_id"):
                out.append('<channel id=%s><display-name>%s</display-name></channel>' % (
                    quoteattr(ch["epg_channel_id"]), escape(ch["name"])))
        for epg_id, start, stop, title, desc in programmes(data):
            out.append('<programme start="%s" stop="%s" channel=%s><title>%s</title><desc>%s</desc></programme>' % (
                xmltv_time(start), xmltv_time(stop), quoteattr(epg_id), escape(title), escape(desc)))
        out.append("</tv>")
        return "\n".join(out)

    def listings(self, data, stream_id, limit=None, archive=False):
        ch = next((c for c in data.get("live", []) if str(c["stream_id"]) == str(stream_id)), None)
        if not ch:
            return []
        now = int(time.time())
        rows = []
        for epg_id, start, stop, title, desc in programmes(data):
            if epg_id != ch.get("epg_channel_id"):
                continue
            if not archive and stop <= now:
                continue
            row = {"id": str(start), "epg_id": epg_id, "title": b64(title), "description": b64(desc),
                   "lang": "en", "channel_id": epg_id,
                   "start": time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(start)),
                   "end": time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(stop)),
                   "start_timestamp": str(start), "stop_timestamp": str(stop)}
            if archive:
                row["now_playing"] = 1 if start <= now < stop else 0
                row["has_archive"] = 1 if ch.get("tv_archive") == 1 and stop <= now else 0
            rows.append(row)
        rows.sort(key=lambda r: int(r["start_timestamp"]))
        return rows[:limit] if limit else rows

    def player_api(self, data, q):
        user = find_user(data, q)
        action = q.get("action", [None])[0]
        if action is None:
            if not user:
                return self.send_json({"user_info": {"auth": 0}})
            now = int(time.time())
            host, _, port = self.base()[len("http://"):].partition(":")
            return self.send_json({
                "user_info": {"username": user["username"], "password": user["password"], "auth": 1,
                              "status": user.get("status", "Active"),
                              "exp_date": str(now + int(user.get("exp_days", 30)) * 86400),
                              "is_trial": user.get("is_trial", "0"),
                              "active_cons": user.get("active_cons", "0"),
                              "max_connections": user.get("max_connections", "1"),
                              "created_at": str(now - 86400), "allowed_output_formats": ["m3u8", "ts"]},
                "server_info": dict(data.get("server", {}), url=host, port=port or "80",
                                    timestamp_now=now, time_now=time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(now)))})
        if not user:
            return self.send_json([], 401)
        if action == "get_live_categories":
            return self.send_json(data.get("live_categories", []))
        if action == "get_vod_categories":
            return self.send_json(data.get("vod_categories", []))
        if action == "get_series_categories":
            return self.send_json(data.get("series_categories", []))
        if action == "get_live_streams":
            return self.send_json([dict(c, stream_type="live", stream_icon="") for c in data.get("live", [])])
        if action == "get_vod_streams":
            keep = ("num", "name", "stream_id", "category_id", "container_extension", "rating")
            return self.send_json([dict({k: m[k] for k in keep if k in m}, stream_type="movie", stream_icon="")
                                   for m in data.get("movies", [])])
        if action == "get_series":
            keep = ("num", "name", "series_id", "category_id", "plot", "genre", "rating")
            return self.send_json([dict({k: s[k] for k in keep if k in s}, cover="") for s in data.get("series", [])])
        if action == "get_vod_info":
            vid = q.get("vod_id", [""])[0]
            m = next((m for m in data.get("movies", []) if str(m["stream_id"]) == vid), None)
            if not m:
                return self.send_json({"info": [], "movie_data": []})
            info = {k: m.get(k, "") for k in ("plot", "genre", "director", "cast", "duration", "releasedate", "rating")}
            info.update(name=m["name"], movie_image="", backdrop_path=[])
            return self.send_json({"info": info, "movie_data": {k: m[k] for k in ("stream_id", "name", "category_id", "container_extension")}})
        if action == "get_series_info":
            sid = q.get("series_id", [""])[0]
            s = next((s for s in data.get("series", []) if str(s["series_id"]) == sid), None)
            if not s:
                return self.send_json({"seasons": [], "info": [], "episodes": []})
            seasons = [{"season_number": int(n), "name": "Season %s" % n, "episode_count": len(e)} for n, e in s.get("seasons", {}).items()]
            episodes = {n: [dict(e, season=int(n), info={}) for e in eps] for n, eps in s.get("seasons", {}).items()}
            return self.send_json({"seasons": seasons, "info": {k: s.get(k, "") for k in ("name", "plot", "genre", "rating")}, "episodes": episodes})
        if action == "get_short_epg":
            limit = int(q.get("limit", ["4"])[0] or 4)
            return self.send_json({"epg_listings": self.listings(data, q.get("stream_id", [""])[0], limit)})
        if action == "get_simple_data_table":
            return self.send_json({"epg_listings": self.listings(data, q.get("stream_id", [""])[0], archive=True)})
        self.send_json([])


if __name__ == "__main__":
    ThreadingHTTPServer((HOST, PORT), Handler).serve_forever()
