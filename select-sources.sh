#!/usr/bin/env bash
# Run by exec-maven-plugin (initialize): links the parts of src/main/java that are in the build
# into target/selected-sources, keeping their package folders, so kotlinc and javac find the Java
# files by package. usage: select-sources.sh <basedir> <builddir> <path under src/main/java>...
set -euo pipefail
BASE=$1 OUT=$2/selected-sources
shift 2
rm -rf "$OUT"
for path in "$@"; do
  mkdir -p "$OUT/$(dirname "$path")"
  ln -s "$BASE/src/main/java/$path" "$OUT/$path"
done
