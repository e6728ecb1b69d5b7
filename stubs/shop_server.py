#!/usr/bin/env python3
"""Stand-in for the shop's web API, used by the app's runs and tests; not the real server.

Serves the catalog tree, slides and news as JSON, built on each request from the flat
records of a data file (see sample-data.json). Standard library only.
    python3 stubs/shop_server.py --port 8080 --data stubs/sample-data.json
"""
import argparse
import json
import os
import signal
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


def load(path):
    with open(path, encoding="utf-8") as f:
        return json.load(f)


def product(p, iblock):
    return {
        "ID": p.get("id"), "IBLOCK_ID": iblock, "NAME": p.get("name"), "CODE": p.get("code"),
        "PREVIEW_PICTURE": p.get("previewPicture"), "DETAIL_PICTURE": p.get("detailPicture"),
        "PREVIEW_TEXT": p.get("previewText"), "DETAIL_TEXT": p.get("detailText"),
        "PARENT_ID": p.get("section"),
        "PROPERTIES": [
            {"ID": q.get("id"), "IBLOCK_ID": iblock, "NAME": q.get("name"),
             "ACTIVE": q.get("active"), "SORT": q.get("sort"), "VALUE": q.get("value")}
            for q in p.get("properties") or []
        ],
        "PRICE": p.get("price"),
    }


def tree(d):
    iblock = d.get("iblockId")
    sections, products = d.get("sections", []), d.get("products", [])

    def section(s):
        return {
            "ID": s.get("id"), "CODE": s.get("code"), "NAME": s.get("name"), "IBLOCK_ID": iblock,
            "PARENT_ID": s.get("parent"), "PICTURE_SRC": s.get("picture"),
            "SUB_SECTIONS": [section(c) for c in sections if c.get("parent") == s.get("id")],
            "ELEMENTS": [product(p, iblock) for p in products if p.get("section") == s.get("id")],
        }

    return {"data": [section(s) for s in sections if s.get("parent") is None]}


def slides(d):
    return {"data": [
        {"ID": s.get("id"), "NAME": s.get("name"),
         "PREVIEW_PICTURE": s.get("previewPicture"), "DETAIL_PICTURE": s.get("detailPicture")}
        for s in d.get("slides", [])
    ]}


def news(d):
    return {"newsData": [
        {"ID": n.get("id"), "IBLOCK_ID": d.get("newsIblockId"), "NAME": n.get("name"),
         "CODE": n.get("code"), "PREVIEW_PICTURE": n.get("previewPicture"),
         "DETAIL_PICTURE": n.get("detailPicture"), "PREVIEW_TEXT": n.get("previewText"),
         "DETAIL_TEXT": n.get("detailText")}
        for n in d.get("news", [])
    ]}


ROUTES = {
    "/local/api/v1/catalog/tree.php": tree,
    "/local/api/v1/slider/slides.php": slides,
    "/local/api/v1/news/news.php": news,
}


class Handler(BaseHTTPRequestHandler):
    data_path = None

    def do_GET(self):
        url = urlsplit(self.path)
        build = ROUTES.get(url.path)
        if build is None:
            return self.reply(404, {"error": "not found"})
        if not parse_qs(url.query).get("token", [""])[0]:
            return self.reply(401, {"error": "token required"})
        self.reply(200, build(load(self.data_path)))

    def reply(self, status, body):
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.command, self.path))


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=8080, help="0 picks a free port")
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)),
                                                   "sample-data.json"))
    args = ap.parse_args()
    load(args.data)  # fail at start, not on the first request, if the file is broken
    Handler.data_path = args.data
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)

    def stop(*_):
        raise SystemExit(0)

    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
