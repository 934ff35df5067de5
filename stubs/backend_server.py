#!/usr/bin/env python3
"""Stand-in for the app's own backend (normally at http://203.0.113.10/service/ and /media/) and for
the third-party geolocation, weather, connectivity-check and DNS-over-HTTPS services (the DNS
providers' /doh/<name>/dns-query, answered from this machine's resolver), which the app reaches through
the TELVIVIK_BACKEND_URL setting (see com.telvivik.player.data.config.BackendOverride).

It answers from the editable file backend_data.json ("METHOD /path" -> JSON reply) and appends every
request body it is sent (crash reports, heartbeats, acknowledgements, ad events, update events,
playlist-override acks) as one JSON line to backend_received.jsonl. Ads are a plain stand-in: the
ad for a placement is whatever the data file holds for it, else 204 No Content.

Settings (environment): TELVIVIK_BACKEND_PORT (default 8077), TELVIVIK_BACKEND_HOST (default
127.0.0.1), TELVIVIK_BACKEND_DATA and TELVIVIK_BACKEND_RECEIVED (file paths).
Python 3 standard library only.
"""
import base64
import json
import os
import socket
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.environ.get("TELVIVIK_BACKEND_DATA", os.path.join(HERE, "backend_data.json"))
RECEIVED = os.environ.get("TELVIVIK_BACKEND_RECEIVED", os.path.join(HERE, "backend_received.jsonl"))


def load():
    with open(DATA, encoding="utf-8") as f:
        return json.load(f)


def keep(path, body):
    with open(RECEIVED, "a", encoding="utf-8") as f:
        f.write(json.dumps({"at": int(time.time()), "path": path, "body": body}) + "\n")


def update_check(data, req):
    """The update rule of the backend: offer the latest build when it is newer than the caller's."""
    rel = dict(data.get("update", {}))
    code = int(req.get("versionCode") or 0)
    latest = int(rel.get("latestVersionCode") or 0)
    rel["serverTime"] = int(time.time())
    rel["currentVersionCode"] = code
    rel["updateAvailable"] = latest > code
    rel["updateRequired"] = latest > code and code < int(rel.get("minimumSupportedVersionCode") or 0)
    return rel


def event(data, event_id):
    for a in data.get("announcements", []):
        if a.get("id") == event_id or (a.get("event") or {}).get("eventId") == event_id:
            return a
    return None


def dns_answer(query):
    """The DNS-over-HTTPS stand-in (RFC 8484 wire format): the query's name as this machine resolves it."""
    i, labels = 12, []
    while query[i]:
        labels.append(query[i + 1:i + 1 + query[i]].decode("ascii"))
        i += 1 + query[i]
    qtype, end = int.from_bytes(query[i + 1:i + 3], "big"), i + 5
    family = {1: socket.AF_INET, 28: socket.AF_INET6}.get(qtype)
    try:
        found = sorted({a[4][0] for a in socket.getaddrinfo(".".join(labels), None) if a[0] == family})
        rcode = 0
    except OSError:
        found, rcode = [], 3
    out = query[:2] + bytes([0x81, 0x80 | rcode, 0, 1]) + len(found).to_bytes(2, "big") + bytes(4) + query[12:end]
    for addr in found:
        data = socket.inet_pton(family, addr)
        out += bytes([0xC0, 12]) + qtype.to_bytes(2, "big") + bytes([0, 1, 0, 0, 0, 60]) + len(data).to_bytes(2, "big") + data
    return out


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, obj=None):
        body = b"" if obj is None else json.dumps(obj).encode("utf-8")
        self.send_response(code)
        if obj is not None:
            self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_any(self, method):
        path = urlsplit(self.path).path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if "/doh/" in path:
            dns = parse_qs(urlsplit(self.path).query).get("dns")
            body = dns_answer(base64.urlsafe_b64decode(dns[0] + "=" * (-len(dns[0]) % 4)) if dns else raw)
            self.send_response(200)
            self.send_header("Content-Type", "application/dns-message")
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            return self.wfile.write(body)
        try:
            req = json.loads(raw) if raw else None
        except ValueError:
            req = raw.decode("utf-8", "replace")
        data = load()
        routes = data.get("routes", {})
        if method == "POST":
            keep(path, req)
        if path.endswith("/api/app/update/check"):
            return self.reply(200, update_check(data, req or {}))
        if path.endswith("/api/app/ads/request"):
            ad = data.get("ads", {}).get((req or {}).get("placement", ""))
            return self.reply(200, ad) if ad else self.reply(204)
        if "/api/app/events/" in path:
            found = event(data, path.rsplit("/", 1)[-1])
            return self.reply(200, found) if found else self.reply(404, {"error": "not found"})
        if path.endswith("/api/app/announcements/check"):
            return self.reply(200, {"announcements": data.get("announcements", [])})
        if path.endswith("/generate_204"):
            return self.reply(204)
        key = method + " " + path
        if key in routes:
            return self.reply(200, routes[key])
        if method == "POST":
            return self.reply(200, {"ok": True})
        return self.reply(404, {"error": "not found"})

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    host = os.environ.get("TELVIVIK_BACKEND_HOST", "127.0.0.1")
    port = int(os.environ.get("TELVIVIK_BACKEND_PORT", "8077"))
    ThreadingHTTPServer((host, port), Handler).serve_forever()
