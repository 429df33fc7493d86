#!/usr/bin/env bash
# Unpacks each AAR in target/aar-files: its classes (classes.jar and libs/*.jar) into
# target/classes, the whole AAR into target/unpacked/<name>.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf unpacked classes
mkdir -p unpacked classes
for aar in aar-files/*.aar; do
  dir="unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes; fi
  done
done
