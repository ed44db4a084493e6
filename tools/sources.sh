#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: target/app-src = src/main/java less the files listed in
# build/left-out.txt (first-commit files that do not compile yet; see README.md). Hard links, no copies.
set -euo pipefail
rm -rf target/app-src; mkdir -p target
cp -al src/main/java target/app-src
{ grep -v '^\s*\(#\|$\)' build/left-out.txt || true; } | while read -r f; do rm -f "target/app-src/${f#src/main/java/}"; done
