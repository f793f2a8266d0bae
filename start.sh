#!/usr/bin/env bash
# Starts the server stand-in (stubs/server.py), then the app under Robolectric from its launcher
# intent (AppLauncher), pointed at the stand-in, and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
python3 stubs/server.py "$port" 2>/dev/null &
trap 'kill $!' EXIT
until python3 -c "import urllib.request; urllib.request.urlopen('http://localhost:$port/releases/latest')" 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Drasp.server="http://localhost:$port/"
