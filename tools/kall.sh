#!/usr/bin/env bash
# Dev-time: compile EVERY source file of worktree WT (src/main/java + stubs + R) with kotlinc, to see each file's own
# errors in the context of all declarations. Writes WT/target/kall.log; prints erroring files per part.
# usage: kall.sh WT   (needs one `mvn -q generate-sources` in WT first, for R and the AAR classes)
set -uo pipefail
here=$(cd "$(dirname "$0")" && pwd); wt=$(cd "$1" && pwd); M2=~/.m2/repository
cd "$wt"
{ find src/main/java -type f; [ -d stubs ] && find stubs -type f -name '*.kt' -o -type f -name '*.java' | grep '^stubs'; echo target/generated-sources/aapt; } > target/kall.args
java -Xmx3g -cp "$(cat /tmp/kc/cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:warn -nowarn \
  -Xplugin=$M2/org/jetbrains/kotlin/kotlin-compose-compiler-plugin/2.1.20/kotlin-compose-compiler-plugin-2.1.20.jar \
  -cp "$(cat /tmp/cp.txt):target/classes" -d /tmp/kall-$$ @target/kall.args > target/kall.log 2>&1
rm -rf /tmp/kall-$$
grep -oE '^[^ :]+\.(kt|java):[0-9]+:[0-9]+: error' target/kall.log | cut -d: -f1 | sort -u > target/kall.files
echo "kotlin errors: $(grep -c ': error:' target/kall.log) in $(wc -l < target/kall.files) files (log: $wt/target/kall.log)"
for p in $here/../../shared/parts/*.txt; do echo "  $(basename $p .txt): $(grep -cxF -f "$p" target/kall.files) files with errors"; done
