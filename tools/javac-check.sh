#!/bin/sh
# Developer aid: compiles the given Java files (with everything they reference) against the build's
# class path into a temporary folder and prints javac's errors. Run `mvn generate-sources` once first.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
out=$(mktemp -d)
javac -nowarn -Xprefer:source -encoding UTF-8 -source 1.8 -target 1.8 -Xmaxerrs 100000 -d "$out" \
  -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath src/main/java:stubs/sdk "$@" 2>&1 | grep -v '^warning\|^Note:'; rm -rf "$out"
