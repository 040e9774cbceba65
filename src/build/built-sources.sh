#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) before the compilers run.
# Copies into TARGETDIR/built-src every source file under src/main/java except those listed in
# not-built.txt (first-commit files that do not compile yet): that folder is what kotlinc and javac build.
# usage: built-sources.sh BASEDIR TARGETDIR
set -euo pipefail
base=$1 out=$2/built-src
rm -rf "$out" && mkdir -p "$out"
cd "$base/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | { grep -vxF -f <(sed -n 's|^src/main/java/||p' "$base/not-built.txt") || true; } \
  | xargs -r -d '\n' cp --parents -t "$out"
echo "built-src: $(find "$out" -type f | wc -l) source files ($(grep -c . "$base/not-built.txt" || true) listed in not-built.txt)"
