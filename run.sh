#!/usr/bin/env bash
# Builds and starts the shop on the port in src/main/resources/Properties (WOPort).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt
exec java "$@" -cp "target/classes:$(cat target/classpath.txt)" it.weltelix.cleanshea.Application
