#!/usr/bin/env python3
"""Stand-in for the radio API server that the app calls (its hosts can't be reached from here).

Serves, from data.json beside it, the three requests the app makes, each answer computed from the
request: a region's channels (attr), the programme airing on each channel at a time (ids,
current_time, local time), and a channel's programmes for three days of the week (1 is Monday).
The app's URLs stay as written: run this and point Java's http.proxyHost/http.proxyPort at it, so the
handler sees the absolute URL. Usage: server.py [port]; port 0 (the default) takes a free one and
prints it.
"""
import json, os, re, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
CHANNELS = {c["id"]: c for c in DATA["channels"]}


def seconds(hms):
    h, m, s = map(int, hms.split(":"))
    return h * 3600 + m * 60 + s


def channel(c):
    urls = DATA["urls"]
    return {"id": c["id"], "name": c["name"], "bitrate": c["bitrate"],
            "download": urls["download"] % c["id"],
            "transcode": {"hls": urls["transcode"] % c["id"]},
            "replay": {"hls": urls["replay"] % c["id"]}}


def programs(c, day):
    day_list = [p for p in DATA["schedules"][c["schedule"]] if day in p.get("days", range(1, 8))]
    return [{"id": "%d%d%02d" % (c["id"], day, i), "name": p["name"],
             "broadcasttime": p["broadcasttime"], "broadcastendtime": p.get("broadcastendtime", "")}
            for i, p in enumerate(day_list)]


def playing(c, at):
    t = time.localtime(at)
    now = t.tm_hour * 3600 + t.tm_min * 60 + t.tm_sec
    day_list = programs(c, t.tm_wday + 1)
    for i, p in enumerate(day_list):
        # no end time: it ends where the next one starts; an end of 00:00:00 is midnight
        end = p["broadcastendtime"] or (day_list[i + 1]["broadcasttime"] if i + 1 < len(day_list) else "0:00:00")
        if seconds(p["broadcasttime"]) <= now < (seconds(end) or 86400):
            return p["name"]
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        m = re.search(r"/categories/5/channels/order/0/attr/(\w+)/curpage/1/pagesize/\d+$", url.path)
        if m:
            return self.answer([channel(c) for c in DATA["channels"] if c["attr"] == m.group(1)])
        if url.path.endswith("/livechannelplaying") and "ids" in query and "current_time" in query:
            at = int(query["current_time"][0])
            found = [CHANNELS[int(i)] for i in query["ids"][0].split(",") if i.isdigit() and int(i) in CHANNELS]
            return self.answer([{"id": str(c["id"]), "name": name} for c in found for name in [playing(c, at)] if name])
        m = re.search(r"/channellives/(\d+)/programs/day/([1-7])/([1-7])/([1-7])$", url.path)
        if m and int(m.group(1)) in CHANNELS:
            c = CHANNELS[int(m.group(1))]
            answer = channel(c)
            answer["programs"] = {d: programs(c, int(d)) for d in m.groups()[1:]}
            return self.answer(answer)
        self.send_error(404)

    def answer(self, data):
        body = json.dumps({"data": data}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
