#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has unpacked every AAR into target/aar/{main,test}/<artifact>/.
#  1. puts the AARs' classes.jar (+ libs/*.jar) onto the class paths: main ones into
#     target/classes, test-only ones (androidx.test:monitor...) into target/test-classes;
#  2. runs Debian's aapt over the app's res + every AAR's res: R.java for the app package and
#     for every AAR package (AAR classes.jar files carry no R classes; the app build makes them),
#     plus the binary resource apk Robolectric loads (see src/test/config).
# needs: aapt, android-framework-res (Debian), unzip (else the JDK's jar tool is used)
# usage: android-resources.sh BASEDIR TARGETDIR PACKAGE FRAMEWORK_APK
set -euo pipefail
base=$1 target=$2 pkg=$3 framework=$4

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # jar dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

classes=$target/classes testclasses=$target/test-classes gen=$target/generated-sources/aapt
mkdir -p "$classes" "$testclasses" "$gen"

shopt -s nullglob
# unpack target/aar/{main,test}/*.aar (copied there by maven-dependency-plugin) into target/aar/{main,test}/<name>/
for a in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" -d "$d" || (cd "$d" && jar xf "$a")
done
for d in "$target"/aar/main/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && extract "$j" "$classes"; done
done
for d in "$target"/aar/test/*/; do
  [ -d "$target/aar/main/$(basename "$d")" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && extract "$j" "$testclasses"; done
done

# AAR res folders are written for AAPT2: copy them and rewrite what aapt v1 rejects (see Aapt1Compat.java)
aarres=$target/aar-res
rm -rf "$aarres" && mkdir -p "$aarres"
res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
for d in "$target"/aar/main/*/; do
  n=$(basename "$d")
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    cp -r "${d}res" "$aarres/$n"
    res+=(-S "$aarres/$n")
  fi
  [ -d "${d}assets" ] && assets+=(-A "${d}assets")
done
aapt dump resources "$framework" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$target/framework-attrs.txt"
[ -n "$(ls -A "$aarres")" ] && java "$(dirname "$0")/Aapt1Compat.java" 29 "$target/framework-attrs.txt" "$aarres"/*

rm -rf "$gen" && mkdir -p "$gen"
echo "aapt: app res + $(( ${#res[@]} / 2 - 1 )) AAR res folders"
# -m -J: the app's R.java; --output-text-symbols: R.txt (all ids) for GenLibR; -F: the apk Robolectric loads.
# (--extra-packages would also write every AAR's R, but each one a full copy of all symbols: 150 MB of source.)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res[@]}" "${assets[@]}" \
  -J "$gen" \
  --output-text-symbols "$target" \
  -F "$target/resources.ap_"
# R classes of the AARs: their own symbols only, with the app's ids
java "$(dirname "$0")/GenLibR.java" "$target/R.txt" "$gen" "$target"/aar/main/*/
