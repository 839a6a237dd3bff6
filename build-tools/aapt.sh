#!/bin/sh
# Usage: aapt.sh <AndroidManifest.xml> <app res dir> <exploded aars dir> <R.java out dir> <out .ap_> [assets dir]
# Generates R.java for the app package AND for every AAR package with a non-empty R.txt (--extra-packages),
# and the binary resource package (.ap_) Robolectric loads. Library res dirs are passed after the app's, so the
# app's resources win; framework resources come from Debian's API-29 framework-res.apk.
set -e
MANIFEST=$1; APPRES=$2; AARS=$3; GEN=$4; OUT=$5; ASSETS=$6
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
RES_ARGS=""
EXTRA=""
for d in $(ls -d "$AARS"/*/ | sort); do
  d=${d%/}
  case "$(basename "$d")" in monitor-*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS="$RES_ARGS -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && EXTRA="$EXTRA:$pkg"
  fi
done
EXTRA=${EXTRA#:}:com.zhihu.matisse
mkdir -p "$GEN" "$(dirname "$OUT")"
ASSET_ARGS=""
[ -n "$ASSETS" ] && [ -d "$ASSETS" ] && ASSET_ARGS="-A $ASSETS"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$GEN" -M "$MANIFEST" -S "$APPRES" $RES_ARGS $ASSET_ARGS \
  -I "$FW" --min-sdk-version 21 --target-sdk-version 29 \
  --extra-packages "$EXTRA" -F "$OUT"
