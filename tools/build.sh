#!/usr/bin/env bash
# One command from a clean clone, also on a fresh Debian machine (as root): installs the Debian packages the
# resource step needs (only if missing), then runs Maven. Extra arguments go to Maven:
#   bash tools/build.sh                    build + all tests
#   bash tools/build.sh -Dtest=ShowScreen  start MainActivity under Robolectric and print the screen
set -euo pipefail
cd "$(dirname "$0")/.."
missing=()
command -v unzip >/dev/null || missing+=(unzip)
command -v aapt2 >/dev/null || missing+=(aapt)            # aapt and aapt2 (Android 10 build tools, Debian)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${missing[@]}"
fi
exec mvn -B test "$@"
