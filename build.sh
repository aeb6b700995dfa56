#!/usr/bin/env bash
# One command from a clean clone: installs Debian's aapt (+ framework-res.apk, unzip) if missing,
# then compiles and runs the Robolectric tests. Extra arguments go to Maven (e.g. ./build.sh -o).
set -euo pipefail
cd "$(dirname "$0")"
tools/install-deps.sh
exec mvn -B -ntp "$@" test
