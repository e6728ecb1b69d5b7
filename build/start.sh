#!/usr/bin/env bash
# Starts the app here: the stand-in shop server from stubs/ on a free port of this machine, with
# the sample data or the data file given, then MainActivity under Robolectric pointed at it
# (src/host/.../AppHost.kt). Prints where the screenshot is and the texts on the screen; the server
# stops when this ends. Usage: bash build/start.sh [data.json]
set -euo pipefail
cd "$(dirname "$0")/.."
data=$(realpath "${1:-stubs/sample-data.json}")
coproc server { exec python3 stubs/shop_server.py --port 0 --data "$data" 2>/dev/null; }
trap 'kill $server_PID 2>/dev/null || true' EXIT
read -r line <&"${server[0]}"
mvn -q -B test -Dtest=AppHost -Dtmstore.server.url="${line#listening on }" \
    -Dtmstore.screenshot="$PWD/target/screen.png"
