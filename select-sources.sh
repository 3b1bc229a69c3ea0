#!/usr/bin/env bash
# Run by exec-maven-plugin (initialize): links the parts of src/main/java that build-sources.txt
# names into target/selected-sources, keeping their package folders, so kotlinc and javac find
# the Java files by package.
# usage: select-sources.sh <basedir> <builddir> <list file>
set -euo pipefail
BASE=$1 OUT=$2/selected-sources
rm -rf "$OUT"
paths=$(grep -v -e '^#' -e '^[[:space:]]*$' "$3" | sort -u)
for path in $paths; do
  mkdir -p "$OUT/$(dirname "$path")"
  ln -s "$BASE/src/main/java/$path" "$OUT/$path"
done
