#!/usr/bin/env bash
# Dev-time: writes the class paths that tools/triage.py and tools/kall.sh read:
# /tmp/cp.txt (the app's compile class path) and /tmp/kc/cp.txt (kotlinc 2.1.20 itself).
# Run from the project root after `mvn -B -q generate-sources`.
set -euo pipefail
mvn -B -q dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt -Dmdep.includeScope=compile
mkdir -p /tmp/kc && cat > /tmp/kc/pom.xml <<'POM'
<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler</artifactId><version>2.1.20</version></dependency></dependencies></project>
POM
mvn -B -q -f /tmp/kc/pom.xml dependency:build-classpath -Dmdep.outputFile=/tmp/kc/cp.txt
