#!/bin/sh
# Developer aid: compiles the given Kotlin files (Java sources of src/main/java and stubs/sdk visible
# to them) against the build's class path and prints kotlinc's errors. Run mvn generate-sources first.
cd "$(dirname "$0")/.."
M=$HOME/.m2/repository/org/jetbrains
KC="$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$HOME/.m2/repository/org/jetbrains/annotations/17.0.0/annotations-17.0.0.jar:$HOME/.m2/repository/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/kotlinx-coroutines-core-jvm-1.7.3.jar"
out=$(mktemp -d)
java -Xmx3g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 1.8 -no-stdlib -no-reflect \
  -cp "target/classes:$(tr : "\n" < target/cp.txt | grep -v test-parameter-injector | paste -sd:)" -Xjava-source-roots=src/main/java,stubs/sdk -Xnullability-annotations=@android.annotation:warn -d "$out" "$@" 2>&1
rm -rf "$out"
