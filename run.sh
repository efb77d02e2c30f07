#!/usr/bin/env bash
# Builds and starts the shop on the port in src/main/resources/Properties (WOPort), with GreenMail's
# standalone server as its SMTP server (mail.smtp.port; the mails can be read through its API on :8080)
# and the PayPal stand-in on the port of paypal.baseUrl.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt \
	dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.13 -DoutputDirectory=target
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=localhost -jar target/greenmail-standalone-2.1.13.jar &
java -cp "target/classes:$(cat target/classpath.txt)" paypal.PayPalApiStandIn 8766 &
java "$@" -cp "target/classes:$(cat target/classpath.txt)" it.weltelix.cleanshea.Application
