#!/usr/bin/env bash
# Unpacks the Android libraries (aar) onto the classpath and makes R and the resource apk with Debian's aapt.
# Usage: tools/prepare-android.sh TARGET_DIR   (run by Maven in generate-sources)
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes
work=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$classes" "$work" "$gen"

packages=()
resdirs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" 'classes.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true
    fi
    # Debian's aapt (v1) reads <item type="id"> but not the newer <id> tag.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\/>/d' {} + 2>/dev/null || true
    touch "$dir/.done"
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  fi
done

# "app" too: code that imports app.R means the app's R.
extra=$(printf '%s\n' "${packages[@]}" app | sort -u | grep -v '^com\.telvivik\.player$' | paste -sd: -)
appres=()
[ -d "$root/src/main/res" ] && appres=(-S "$root/src/main/res")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${appres[@]}" "${resdirs[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_" >"$target/aapt.log" 2>&1 || { cat "$target/aapt.log" >&2; exit 1; }
