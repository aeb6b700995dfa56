#!/usr/bin/env bash
# Installs what the build needs and a clean Debian machine lacks: Debian's aapt, the framework
# resources it compiles against (framework-res.apk), and unzip.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
