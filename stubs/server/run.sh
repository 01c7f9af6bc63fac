#!/usr/bin/env bash
# Stand-in blog server (stubs/server): compiles the sources with javac into target/stub-server
# and runs the server. Usage: bash stubs/server/run.sh [port]   (default 18089)
# Settings: -Dstub.tokenLifetime=<seconds> (access token lifetime, default 3600) via JAVA_OPTS.
set -eu
HERE="$(cd "$(dirname "$0")" && pwd)"
ROOT="$(cd "$HERE/../.." && pwd)"
OUT="$ROOT/target/stub-server"
PORT="${1:-18089}"
mkdir -p "$OUT"
javac -encoding UTF-8 -d "$OUT" "$HERE"/src/blogstub/*.java
echo "stub blog server on http://localhost:$PORT/  (data: $HERE/data)"
exec java ${JAVA_OPTS:-} -Dstub.data="$HERE/data" -cp "$OUT" blogstub.StubServer "$PORT"
